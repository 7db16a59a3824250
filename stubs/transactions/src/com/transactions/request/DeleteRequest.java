// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request;

public class DeleteRequest {
    private String enrollmentId;
    private String description;
    public String getEnrollmentId() { return enrollmentId; }
    public void setEnrollmentId(String enrollmentId) { this.enrollmentId = enrollmentId; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
