// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.subject;

public class AddSubjectRequest {
    private String classId;
    private String name;
    public String getClassId() { return classId; }
    public void setClassId(String classId) { this.classId = classId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
