// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.subject;

import java.util.ArrayList;
import java.util.List;

public class AddSubjectRequestList {
    private List<AddSubjectRequest> addSubjectRequestList = new ArrayList<>();
    public List<AddSubjectRequest> getAddSubjectRequestList() { return addSubjectRequestList; }
    public void setAddSubjectRequestList(List<AddSubjectRequest> addSubjectRequestList) { this.addSubjectRequestList = addSubjectRequestList; }
}
