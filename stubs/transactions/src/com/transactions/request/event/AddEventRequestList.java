// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.event;

import java.util.ArrayList;
import java.util.List;

public class AddEventRequestList {
    private List<AddEventRequest> addEventRequestList = new ArrayList<>();
    public List<AddEventRequest> getAddEventRequestList() { return addEventRequestList; }
    public void setAddEventRequestList(List<AddEventRequest> addEventRequestList) { this.addEventRequestList = addEventRequestList; }
}
