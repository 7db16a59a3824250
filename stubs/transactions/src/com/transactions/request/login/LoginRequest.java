// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.login;

public class LoginRequest {
    private String enrollmentId;
    private String password;
    public String getEnrollmentId() { return enrollmentId; }
    public void setEnrollmentId(String enrollmentId) { this.enrollmentId = enrollmentId; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
