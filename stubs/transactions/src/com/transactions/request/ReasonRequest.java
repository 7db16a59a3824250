// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request;

public class ReasonRequest {
    private String reason;
    private String description;
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
