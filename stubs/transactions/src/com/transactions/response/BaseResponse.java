// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response;

import com.transactions.common.Message;
import com.transactions.common.Status;

public class BaseResponse {
    private Status status;
    private Message message;
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public Message getMessage() { return message; }
    public void setMessage(Message message) { this.message = message; }
}
