/*
 * Keeps one shared object, created lazily by getInstance, that holds the session's data: the login
 * name, auth, subdomain, firebase and mobile strings, the login and authentication requests and
 * responses, a filter Criteria, cached teacher, student and class response lists, plain student
 * and teacher lists, and a version response. Screens read and write this state only through the
 * plain getters and setters, which hold no logic, so whatever was set last is what every reader
 * sees. getInstance builds the object on first use, getAppUser returns it without building it, and
 * setAppUser can swap it out or clear it.
 */
package com.app.mschooling.utils;

import com.app.mschooling.pojo.Student;
import com.app.mschooling.pojo.Teacher;
import com.transactions.filter.Criteria;
import com.transactions.request.login.AuthenticationRequest;
import com.transactions.request.login.LoginRequest;
import com.transactions.request.student.AddStudentRequest;
import com.transactions.response.login.AuthenticationResponse;
import com.transactions.response.login.LoginResponse;
import com.transactions.response.student.ClassResponseList;
import com.transactions.response.student.StudentResponseList;
import com.transactions.response.teacher.TeacherResponseList;
import com.transactions.response.version.ApplicationVersionResponse;

import java.util.List;

/**
 * Singleton that holds the current session data shared across the app.
 */

public class AppUser {

    /**
     * Starts as an empty string rather than null, so getLoggedInUserName returns a non-null value
     * before any set; the four strings on the next line stay null until their setters run.
     */
    String loggedInUserName = "";
    String auth_token, subdomain, firebase_token, mobile;

    public TeacherResponseList getTeacherResponseList() {
        return teacherResponseList;
    }

    public void setTeacherResponseList(TeacherResponseList teacherResponseList) {
        this.teacherResponseList = teacherResponseList;
    }

    public TeacherResponseList getTeacherResponseListAll() {
        return teacherResponseListAll;
    }

    public void setTeacherResponseListAll(TeacherResponseList teacherResponseListAll) {
        this.teacherResponseListAll = teacherResponseListAll;
    }

    /**
     * Two separate references; setting one leaves the other unchanged, so callers must update each
     * one on its own.
     */
    TeacherResponseList teacherResponseList, teacherResponseListAll;

    /**
     * Null until getInstance or setAppUser assigns it; every static accessor below reads and
     * writes this single field.
     */
    static AppUser appUser;

    AuthenticationRequest authenticationRequest;

    public Criteria getCriteria() {
        return criteria;
    }

    public void setCriteria(Criteria criteria) {
        this.criteria = criteria;
    }

    /**
     * Built eagerly, so getCriteria returns a usable object with no prior set, unless
     * setCriteria(null) has been called.
     */
    Criteria criteria = new Criteria();

    public AuthenticationResponse getAuthenticationResponse() {
        return authenticationResponse;
    }

    public void setAuthenticationResponse(AuthenticationResponse authenticationResponse) {
        this.authenticationResponse = authenticationResponse;
    }

    AuthenticationResponse authenticationResponse;

    /**
     * Creates the instance only when the field is null and returns the same object on later calls.
     * For example, the first call creates A and the second returns A; after setAppUser(null), the
     * next call creates a new B whose fields are all back at their defaults.
     */
    public static AppUser getInstance() {
        if (appUser == null) {
            appUser = new AppUser();
        }
        return appUser;
    }

    /**
     * Unlike getInstance, this never creates an object, so it returns null if neither getInstance
     * nor setAppUser has run yet.
     */
    public static AppUser getAppUser() {
        return appUser;
    }

    /**
     * Replaces the shared instance; every later getInstance and getAppUser returns the given
     * object, and passing null makes the next getInstance build a fresh one.
     */
    public static void setAppUser(AppUser appUser) {
        AppUser.appUser = appUser;
    }

    public AuthenticationRequest getAuthenticationRequest() {
        return authenticationRequest;
    }

    public void setAuthenticationRequest(AuthenticationRequest authenticationRequest) {
        this.authenticationRequest = authenticationRequest;
    }


    public String getLoggedInUserName() {
        return loggedInUserName;
    }

    public void setLoggedInUserName(String loggedInUserName) {
        this.loggedInUserName = loggedInUserName;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public void setSubdomain(String subdomain) {
        this.subdomain = subdomain;
    }

    public String getFirebase_token() {
        return firebase_token;
    }

    public void setFirebase_token(String firebase_token) {
        this.firebase_token = firebase_token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    LoginRequest loginRequest;

    LoginResponse loginResponse;

    public LoginRequest getLoginRequest() {
        return loginRequest;
    }

    public void setLoginRequest(LoginRequest loginRequest) {
        this.loginRequest = loginRequest;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    AddStudentRequest addStudentRequest;

    public AddStudentRequest getAddStudentRequest() {
        return addStudentRequest;
    }

    public void setAddStudentRequest(AddStudentRequest addStudentRequest) {
        this.addStudentRequest = addStudentRequest;
    }

    StudentResponseList studentResponseList;

    public StudentResponseList getStudentResponseList() {
        return studentResponseList;
    }

    public void setStudentResponseList(StudentResponseList studentResponseList) {
        this.studentResponseList = studentResponseList;
    }

    StudentResponseList studentResponseListAll;

    public StudentResponseList getStudentResponseListAll() {
        return studentResponseListAll;
    }

    public void setStudentResponseListAll(StudentResponseList studentResponseListAll) {
        this.studentResponseListAll = studentResponseListAll;
    }

    ClassResponseList classResponseList;

    public ClassResponseList getClassResponseList() {
        return classResponseList;
    }

    public void setClassResponseList(ClassResponseList classResponseList) {
        this.classResponseList = classResponseList;
    }

    /**
     * These pojo lists are stored apart from the response-list fields; setStudents and setTeacher
     * keep the caller's list reference itself, so later changes to that list show in what the
     * getters return.
     */
    List<Student> students;

    List<Teacher> teacher;

    public List<Student> getStudents() {
        return students;
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

    public List<Teacher> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<Teacher> teacher) {
        this.teacher = teacher;
    }

    ApplicationVersionResponse versionResponse;

    public ApplicationVersionResponse getVersionResponse() {
        return versionResponse;
    }

    public void setVersionResponse(ApplicationVersionResponse versionResponse) {
        this.versionResponse = versionResponse;
    }
}
