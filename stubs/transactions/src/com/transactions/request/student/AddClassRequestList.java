// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.student;

import java.util.ArrayList;
import java.util.List;

public class AddClassRequestList {
    private List<AddClassRequest> addClassRequestList = new ArrayList<>();
    public List<AddClassRequest> getAddClassRequestList() { return addClassRequestList; }
    public void setAddClassRequestList(List<AddClassRequest> addClassRequestList) { this.addClassRequestList = addClassRequestList; }
}
