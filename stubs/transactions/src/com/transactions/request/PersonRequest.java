// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request;

import com.transactions.common.Firebase;

public class PersonRequest {
    private String enrollmentId;
    private String fName;
    private String lName;
    private String mobile;
    private String email;
    private String father;
    private String mother;
    private String classId;
    private String address;
    private String dob;
    private String gender;
    private Firebase firebase;
    public String getEnrollmentId() { return enrollmentId; }
    public void setEnrollmentId(String enrollmentId) { this.enrollmentId = enrollmentId; }
    public String getfName() { return fName; }
    public void setfName(String fName) { this.fName = fName; }
    public String getlName() { return lName; }
    public void setlName(String lName) { this.lName = lName; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getFather() { return father; }
    public void setFather(String father) { this.father = father; }
    public String getMother() { return mother; }
    public void setMother(String mother) { this.mother = mother; }
    public String getClassId() { return classId; }
    public void setClassId(String classId) { this.classId = classId; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getDob() { return dob; }
    public void setDob(String dob) { this.dob = dob; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public Firebase getFirebase() { return firebase; }
    public void setFirebase(Firebase firebase) { this.firebase = firebase; }
}
