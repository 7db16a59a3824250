// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.login;

import com.transactions.common.SchoolInfo;
import com.transactions.response.PersonResponse;

public class UserResponse extends PersonResponse {
    private SchoolInfo schoolInfo;
    public SchoolInfo getSchoolInfo() { return schoolInfo; }
    public void setSchoolInfo(SchoolInfo schoolInfo) { this.schoolInfo = schoolInfo; }
}
