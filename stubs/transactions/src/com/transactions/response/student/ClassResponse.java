// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.student;

import com.transactions.response.BaseResponse;
import java.util.ArrayList;
import java.util.List;

public class ClassResponse extends BaseResponse {
    private String id;
    private String name;
    private String description;
    private List<String> subjectList = new ArrayList<>();
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public List<String> getSubjectList() { return subjectList; }
    public void setSubjectList(List<String> subjectList) { this.subjectList = subjectList; }
}
