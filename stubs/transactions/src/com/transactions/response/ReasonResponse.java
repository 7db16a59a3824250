// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response;

public class ReasonResponse extends BaseResponse {
    private String reason;
    private String description;
    private String date;
    private String enrollmentId;
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getEnrollmentId() { return enrollmentId; }
    public void setEnrollmentId(String enrollmentId) { this.enrollmentId = enrollmentId; }
}
