// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.profile;

import com.transactions.response.BaseResponse;
import com.transactions.response.admin.AdminResponse;
import com.transactions.response.student.StudentResponse;
import com.transactions.response.teacher.TeacherResponse;

public class ProfileResponse extends BaseResponse {
    private AdminResponse adminResponse;
    private StudentResponse studentResponse;
    private TeacherResponse teacherResponse;
    public AdminResponse getAdminResponse() { return adminResponse; }
    public void setAdminResponse(AdminResponse adminResponse) { this.adminResponse = adminResponse; }
    public StudentResponse getStudentResponse() { return studentResponse; }
    public void setStudentResponse(StudentResponse studentResponse) { this.studentResponse = studentResponse; }
    public TeacherResponse getTeacherResponse() { return teacherResponse; }
    public void setTeacherResponse(TeacherResponse teacherResponse) { this.teacherResponse = teacherResponse; }
}
