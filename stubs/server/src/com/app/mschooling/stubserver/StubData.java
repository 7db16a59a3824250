// Stand-in for the school server (not available here): small working replacement for the app's jobs.
package com.app.mschooling.stubserver;

import com.transactions.common.SchoolInfo;
import com.transactions.response.PersonResponse;
import com.transactions.response.ReasonResponse;
import com.transactions.response.event.EventResponse;
import com.transactions.response.notice.NoticeResponse;
import com.transactions.response.student.ClassResponse;

import java.util.ArrayList;
import java.util.List;

/** The server's data, read by Gson from stubs/server/data.json and changed in memory. */
class StubData {
    SchoolInfo school;
    List<String> protectedIds = new ArrayList<>();
    List<Person> persons = new ArrayList<>();
    List<ClassResponse> classes = new ArrayList<>();
    List<String> complainReasons = new ArrayList<>();
    List<String> applicationReasons = new ArrayList<>();
    List<NoticeResponse> notices = new ArrayList<>();
    List<EventResponse> events = new ArrayList<>();
    List<ReasonResponse> complaints = new ArrayList<>();
    List<ReasonResponse> applications = new ArrayList<>();

    /** A stored user: the person fields the app sees, plus the password. */
    static class Person extends PersonResponse {
        String password;
    }
}
