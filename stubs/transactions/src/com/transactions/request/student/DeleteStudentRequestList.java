// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.student;

import java.util.ArrayList;
import java.util.List;

public class DeleteStudentRequestList {
    private List<DeleteStudentRequest> deleteStudentRequestList = new ArrayList<>();
    public List<DeleteStudentRequest> getDeleteStudentRequestList() { return deleteStudentRequestList; }
    public void setDeleteStudentRequestList(List<DeleteStudentRequest> deleteStudentRequestList) { this.deleteStudentRequestList = deleteStudentRequestList; }
}
