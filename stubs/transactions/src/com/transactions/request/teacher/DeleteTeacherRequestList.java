// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.teacher;

import java.util.ArrayList;
import java.util.List;

public class DeleteTeacherRequestList {
    private List<DeleteTeacherRequest> deleteTeacherRequestList = new ArrayList<>();
    public List<DeleteTeacherRequest> getDeleteTeacherRequestList() { return deleteTeacherRequestList; }
    public void setDeleteTeacherRequestList(List<DeleteTeacherRequest> deleteTeacherRequestList) { this.deleteTeacherRequestList = deleteTeacherRequestList; }
}
