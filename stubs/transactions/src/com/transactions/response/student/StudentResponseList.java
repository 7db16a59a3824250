// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.student;

import com.transactions.response.BaseResponse;
import java.util.ArrayList;
import java.util.List;

public class StudentResponseList extends BaseResponse {
    private List<StudentResponse> studentResponseList = new ArrayList<>();
    public List<StudentResponse> getStudentResponseList() { return studentResponseList; }
    public void setStudentResponseList(List<StudentResponse> studentResponseList) { this.studentResponseList = studentResponseList; }
}
