// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request;

import java.util.ArrayList;
import java.util.List;

public class TitleRequest {
    private List<String> title = new ArrayList<>();
    public List<String> getTitle() { return title; }
    public void setTitle(List<String> title) { this.title = title; }
}
