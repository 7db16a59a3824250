// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.notice;

public class AddNoticeRequest {
    private String title;
    private String description;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
