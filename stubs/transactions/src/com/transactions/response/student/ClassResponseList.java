// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.student;

import com.transactions.response.BaseResponse;
import java.util.ArrayList;
import java.util.List;

public class ClassResponseList extends BaseResponse {
    private List<ClassResponse> classResponsesList = new ArrayList<>();
    public List<ClassResponse> getClassResponsesList() { return classResponsesList; }
    public void setClassResponsesList(List<ClassResponse> classResponsesList) { this.classResponsesList = classResponsesList; }
}
