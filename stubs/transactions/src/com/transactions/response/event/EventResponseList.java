// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.event;

import com.transactions.response.BaseResponse;
import java.util.ArrayList;
import java.util.List;

public class EventResponseList extends BaseResponse {
    private List<EventResponse> eventResponseList = new ArrayList<>();
    public List<EventResponse> getEventResponseList() { return eventResponseList; }
    public void setEventResponseList(List<EventResponse> eventResponseList) { this.eventResponseList = eventResponseList; }
}
