/*
 * Holds five strings about one student, set one at a time; with no getters, the values are read
 * only by field access within the package or by reflection.
 */
package com.app.mschooling.pojo;

/**
 * Short student record cached in AppUser after an update.
 */
public class Student {
    String enrollmentId, firstName, lastName, mobileNumber, clazz;

    public void setEnrollmentId(String enrollmentId) {
        this.enrollmentId = enrollmentId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }
}
