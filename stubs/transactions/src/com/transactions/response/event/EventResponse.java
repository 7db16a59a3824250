// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.event;

import com.transactions.response.BaseResponse;

public class EventResponse extends BaseResponse {
    private String title;
    private String date;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
}
