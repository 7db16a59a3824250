// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.student;

public class AddClassRequest {
    private String name;
    private String description;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
