// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response;

import com.transactions.common.Firebase;
import com.transactions.common.Operation;

public class PersonResponse extends BaseResponse {
    private String fName;
    private String lName;
    private String enrollmentId;
    private String email;
    private String gender;
    private String mobile;
    private String clazz;
    private String classId;
    private String address;
    private String father;
    private String mother;
    private String dob;
    private String doa;
    private String mode;
    private String detailer;
    private String role;
    private Operation operation;
    private Firebase firebase;
    public String getfName() { return fName; }
    public void setfName(String fName) { this.fName = fName; }
    public String getlName() { return lName; }
    public void setlName(String lName) { this.lName = lName; }
    public String getEnrollmentId() { return enrollmentId; }
    public void setEnrollmentId(String enrollmentId) { this.enrollmentId = enrollmentId; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getClazz() { return clazz; }
    public void setClazz(String clazz) { this.clazz = clazz; }
    public String getClassId() { return classId; }
    public void setClassId(String classId) { this.classId = classId; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getFather() { return father; }
    public void setFather(String father) { this.father = father; }
    public String getMother() { return mother; }
    public void setMother(String mother) { this.mother = mother; }
    public String getDob() { return dob; }
    public void setDob(String dob) { this.dob = dob; }
    public String getDoa() { return doa; }
    public void setDoa(String doa) { this.doa = doa; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
    public String getDetailer() { return detailer; }
    public void setDetailer(String detailer) { this.detailer = detailer; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public Operation getOperation() { return operation; }
    public void setOperation(Operation operation) { this.operation = operation; }
    public Firebase getFirebase() { return firebase; }
    public void setFirebase(Firebase firebase) { this.firebase = firebase; }
}
