// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.common;

public class Message {
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
