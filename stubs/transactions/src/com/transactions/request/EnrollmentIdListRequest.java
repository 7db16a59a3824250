// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request;

import java.util.ArrayList;
import java.util.List;

public class EnrollmentIdListRequest {
    private List<String> enrollmentIdList = new ArrayList<>();
    public List<String> getEnrollmentIdList() { return enrollmentIdList; }
    public void setEnrollmentIdList(List<String> enrollmentIdList) { this.enrollmentIdList = enrollmentIdList; }
}
