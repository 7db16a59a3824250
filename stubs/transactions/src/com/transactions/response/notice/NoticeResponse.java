// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.notice;

import com.transactions.response.BaseResponse;

public class NoticeResponse extends BaseResponse {
    private String title;
    private String description;
    private String date;
    private String by;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getBy() { return by; }
    public void setBy(String by) { this.by = by; }
}
