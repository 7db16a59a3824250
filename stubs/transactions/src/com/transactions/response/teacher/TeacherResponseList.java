// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.teacher;

import com.transactions.response.BaseResponse;
import java.util.ArrayList;
import java.util.List;

public class TeacherResponseList extends BaseResponse {
    private List<TeacherResponse> teacherResponseList = new ArrayList<>();
    public List<TeacherResponse> getTeacherResponseList() { return teacherResponseList; }
    public void setTeacherResponseList(List<TeacherResponse> teacherResponseList) { this.teacherResponseList = teacherResponseList; }
}
