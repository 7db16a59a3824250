// Stand-in for the school server (not available here): small working replacement for the app's jobs.
package com.app.mschooling.stubserver;

import com.app.mschooling.stubserver.StubData.Person;
import com.common.constant.Common.Role;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.transactions.common.Message;
import com.transactions.common.Operation;
import com.transactions.common.Status;
import com.transactions.request.EnrollmentIdListRequest;
import com.transactions.request.PersonRequest;
import com.transactions.request.ReasonRequest;
import com.transactions.request.TitleRequest;
import com.transactions.request.application.AddApplicationReasonRequest;
import com.transactions.request.application.AddApplicationRequest;
import com.transactions.request.complain.AddComplainReasonRequest;
import com.transactions.request.complain.AddComplainRequest;
import com.transactions.request.event.AddEventRequest;
import com.transactions.request.event.AddEventRequestList;
import com.transactions.request.login.LoginRequest;
import com.transactions.request.notice.AddNoticeRequest;
import com.transactions.request.student.AddClassRequest;
import com.transactions.request.student.AddClassRequestList;
import com.transactions.request.student.DeleteStudentRequestList;
import com.transactions.request.subject.AddSubjectRequest;
import com.transactions.request.subject.AddSubjectRequestList;
import com.transactions.request.teacher.DeleteTeacherRequestList;
import com.transactions.response.BaseResponse;
import com.transactions.response.ReasonResponse;
import com.transactions.response.TitleListResponse;
import com.transactions.response.admin.AdminResponse;
import com.transactions.response.application.AddApplicationResponse;
import com.transactions.response.application.ApplicationReasonResponse;
import com.transactions.response.application.ApplicationResponse;
import com.transactions.response.application.ApplicationResponseList;
import com.transactions.response.application.WriteApplicationResponse;
import com.transactions.response.complain.AddComplainReasonResponse;
import com.transactions.response.complain.AddComplainResponse;
import com.transactions.response.complain.ComplainReasonResponse;
import com.transactions.response.complain.ComplainResponse;
import com.transactions.response.complain.ComplainResponseList;
import com.transactions.response.event.AddEventResponse;
import com.transactions.response.event.EventResponse;
import com.transactions.response.event.EventResponseList;
import com.transactions.response.login.LoginResponse;
import com.transactions.response.login.UserResponse;
import com.transactions.response.notice.AddNoticeResponse;
import com.transactions.response.notice.NoticeResponse;
import com.transactions.response.notice.NoticeResponseList;
import com.transactions.response.profile.ProfileResponse;
import com.transactions.response.student.AddClassResponse;
import com.transactions.response.student.AddStudentResponse;
import com.transactions.response.student.ClassResponse;
import com.transactions.response.student.ClassResponseList;
import com.transactions.response.student.DeleteStudentResponse;
import com.transactions.response.student.DisableStudentResponse;
import com.transactions.response.student.EnableStudentResponse;
import com.transactions.response.student.StudentResponse;
import com.transactions.response.student.StudentResponseList;
import com.transactions.response.student.UpdateStudentResponse;
import com.transactions.response.subject.AddSubjectResponse;
import com.transactions.response.teacher.AddTeacherResponse;
import com.transactions.response.teacher.DeleteTeacherResponse;
import com.transactions.response.teacher.DisableTeacherResponse;
import com.transactions.response.teacher.EnableTeacherResponse;
import com.transactions.response.teacher.TeacherResponse;
import com.transactions.response.teacher.TeacherResponseList;
import com.transactions.response.teacher.UpdateTeacherResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The school server's endpoints (network/Api) under http://api.example:8080/live-war/, answering from
 * in-memory data seeded from stubs/server/data.json. Login issues a token; every other call needs
 * "Authorization: Bearer <token>" (unknown: 401; user disabled or deleted since: 403).
 */
public class StubServer {
    private static final Gson GSON = new Gson();
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static HttpServer server;
    private static StubData data;

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stub server on http://api.example:8080/live-war/");
        Thread.currentThread().join();
    }

    public static synchronized void start() {
        if (server != null) return;
        if (data == null) reset();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), 8080), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/live-war/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Fresh data from data.json; issued tokens are forgotten. */
    public static synchronized void reset() {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/server/data.json"))) {
            data = GSON.fromJson(r, StubData.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        TOKENS.clear();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), out = null;
        String path = ex.getRequestURI().getPath().substring("/live-war/".length());
        int code = 200;
        synchronized (StubServer.class) {
            try {
                Person me = null;
                if (!path.equals("login")) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    String id = auth != null && auth.startsWith("Bearer ") ? TOKENS.get(auth.substring(7)) : null;
                    me = id == null ? null : find(null, id);
                    code = me == null ? 401 : me.getOperation() != Operation.ENABLE ? 403 : 200;
                }
                BaseResponse r = code == 200 ? route(ex.getRequestMethod(), path, body, me) : null;
                if (r != null) out = GSON.toJson(r);
                else if (code == 200) code = 404;
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
            }
        }
        byte[] b = out == null ? null : out.getBytes(StandardCharsets.UTF_8);
        if (b != null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b == null ? -1 : b.length);
        if (b != null) try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
        ex.close();
    }

    /** The answer to one call, or null for an unknown one (404). */
    private static BaseResponse route(String method, String path, String body, Person me) {
        String[] s = path.split("/");
        boolean st = s[0].equals("student");
        if (method.equals("GET") && s.length == 3 && s[1].equals("details") && (st || s[0].equals("teacher"))) {
            Person p = find(role(st), s[2]);
            return p == null ? fail(persons(st, new ArrayList<>()), "No record found") : ok(persons(st, List.of(p)), "Success");
        }
        switch (method + " " + path) {
            case "POST login": return login(parse(body, LoginRequest.class));
            case "GET profile": {
                ProfileResponse r = new ProfileResponse();
                if (me.getRole().equals(Role.ADMIN.value())) r.setAdminResponse(conv(me, AdminResponse.class));
                else if (me.getRole().equals(Role.TEACHER.value())) r.setTeacherResponse(conv(me, TeacherResponse.class));
                else r.setStudentResponse(conv(me, StudentResponse.class));
                return ok(r, "Success");
            }
            case "POST student/list": case "POST teacher/list": {
                List<Person> l = new ArrayList<>();
                for (Person p : data.persons) if (p.getRole().equals(role(st)) && p.getOperation() != Operation.DELETE) l.add(p);
                return ok(persons(st, l), "Success");
            }
            case "POST student/add": case "POST teacher/add":
                return add(st, parse(body, PersonRequest.class), me);
            case "POST student/update": case "POST teacher/update": {
                PersonRequest q = parse(body, PersonRequest.class);
                BaseResponse r = st ? new UpdateStudentResponse() : new UpdateTeacherResponse();
                Person old = find(role(st), q.getEnrollmentId());
                if (old == null) return fail(r, "No record found");
                data.persons.set(data.persons.indexOf(old), setClass(st, merge(old, q)));
                return ok(r, (st ? "Student" : "Teacher") + " updated successfully");
            }
            case "POST student/enable": case "POST teacher/enable":
                return setOperation(st, parse(body, EnrollmentIdListRequest.class).getEnrollmentIdList(), Operation.ENABLE,
                        st ? new EnableStudentResponse() : new EnableTeacherResponse());
            case "POST student/disable": case "POST teacher/disable":
                return setOperation(st, parse(body, EnrollmentIdListRequest.class).getEnrollmentIdList(), Operation.DISABLE,
                        st ? new DisableStudentResponse() : new DisableTeacherResponse());
            case "POST student/delete": case "POST teacher/delete": {
                List<String> ids = new ArrayList<>();
                if (st) parse(body, DeleteStudentRequestList.class).getDeleteStudentRequestList().forEach(d -> ids.add(d.getEnrollmentId()));
                else parse(body, DeleteTeacherRequestList.class).getDeleteTeacherRequestList().forEach(d -> ids.add(d.getEnrollmentId()));
                return setOperation(st, ids, Operation.DELETE, st ? new DeleteStudentResponse() : new DeleteTeacherResponse());
            }
            case "GET class/list": {
                ClassResponseList r = new ClassResponseList();
                r.getClassResponsesList().addAll(data.classes);
                return ok(r, "Success");
            }
            case "POST class/add": return addClasses(parse(body, AddClassRequestList.class).getAddClassRequestList());
            case "POST subject/save": {
                List<AddSubjectRequest> l = parse(body, AddSubjectRequestList.class).getAddSubjectRequestList();
                for (AddSubjectRequest q : l) if (findClass(q.getClassId()) == null) return fail(new AddSubjectResponse(), "No class found");
                for (AddSubjectRequest q : l) {
                    List<String> subjects = findClass(q.getClassId()).getSubjectList();
                    if (subjects.stream().noneMatch(q.getName()::equalsIgnoreCase)) subjects.add(q.getName());
                }
                return ok(new AddSubjectResponse(), "Subject added successfully");
            }
            case "GET complain/reason/list": return titles(new ComplainReasonResponse(), data.complainReasons);
            case "POST complain/reason/add":
                return addTitles(data.complainReasons, parse(body, AddComplainReasonRequest.class), new AddComplainReasonResponse());
            case "GET application/reason/list": return titles(new ApplicationReasonResponse(), data.applicationReasons);
            case "POST application/reason/add":
                return addTitles(data.applicationReasons, parse(body, AddApplicationReasonRequest.class), new AddApplicationResponse());
            case "GET event/list": {
                EventResponseList r = new EventResponseList();
                r.getEventResponseList().addAll(data.events);
                return ok(r, "Success");
            }
            case "POST event/add": {
                for (AddEventRequest q : parse(body, AddEventRequestList.class).getAddEventRequestList()) data.events.add(conv(q, EventResponse.class));
                return ok(new AddEventResponse(), "Event added successfully");
            }
            case "GET notice/list": {
                NoticeResponseList r = new NoticeResponseList();
                r.getNoticeResponseList().addAll(data.notices);
                Collections.reverse(r.getNoticeResponseList());
                return ok(r, "Success");
            }
            case "POST notice/add": {
                if (me.getRole().equals(Role.STUDENT.value())) return fail(new AddNoticeResponse(), "Only an admin or a teacher can post a notice");
                NoticeResponse n = conv(parse(body, AddNoticeRequest.class), NoticeResponse.class);
                n.setDate(today());
                n.setBy(me.getfName() + " " + me.getlName());
                data.notices.add(n);
                return ok(new AddNoticeResponse(), "Notice posted successfully");
            }
            case "GET complain/list": {
                ComplainResponseList r = new ComplainResponseList();
                for (ReasonResponse x : visible(data.complaints, me)) r.getComplainResponseList().add(conv(x, ComplainResponse.class));
                return ok(r, "Success");
            }
            case "POST complain/add":
                return store(data.complaints, parse(body, AddComplainRequest.class), me, new AddComplainResponse(), "Complaint sent successfully");
            case "GET application/list": {
                ApplicationResponseList r = new ApplicationResponseList();
                for (ReasonResponse x : visible(data.applications, me)) r.getApplicationResponseList().add(conv(x, ApplicationResponse.class));
                return ok(r, "Success");
            }
            case "POST application/add":
                return store(data.applications, parse(body, AddApplicationRequest.class), me, new WriteApplicationResponse(), "Application sent successfully");
            default: return null;
        }
    }

    private static LoginResponse login(LoginRequest q) {
        LoginResponse r = new LoginResponse();
        Person p = find(null, q.getEnrollmentId());
        if (p == null || !p.password.equals(q.getPassword())) return fail(r, "Invalid enrolment id or password");
        if (p.getOperation() != Operation.ENABLE) return fail(r, "Your account is " + p.getOperation().value().toLowerCase() + "d");
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, p.getEnrollmentId());
        r.setUser(conv(p, UserResponse.class));
        r.getUser().setSchoolInfo(data.school);
        r.setToken(token);
        return ok(r, "Login successful");
    }

    private static BaseResponse add(boolean st, PersonRequest q, Person me) {
        int max = 0;
        for (Person p : data.persons) max = Math.max(max, Integer.parseInt(p.getEnrollmentId()));
        Person p = merge(new Person(), q);
        p.setEnrollmentId(String.format("%07d", max + 1));
        p.setRole(role(st));
        p.setOperation(Operation.ENABLE);
        p.password = st ? "student123" : "teacher123";
        p.setMode("Regular");
        p.setDoa(today());
        p.setDetailer(me.getfName() + " " + me.getlName());
        data.persons.add(setClass(st, p));
        return ok(st ? new AddStudentResponse() : new AddTeacherResponse(),
                (st ? "Student" : "Teacher") + " added successfully with enrolment id " + p.getEnrollmentId());
    }

    /** Sets ENABLE/DISABLE/DELETE on every id, or on none if one is unknown or protected. */
    private static BaseResponse setOperation(boolean st, List<String> ids, Operation op, BaseResponse r) {
        String verb = op.value().toLowerCase();
        for (String id : ids) {
            if (find(role(st), id) == null) return fail(r, "No record found");
            if (op != Operation.ENABLE && data.protectedIds.contains(id)) return fail(r, "You can't " + verb + " this record");
        }
        for (String id : ids) find(role(st), id).setOperation(op);
        return ok(r, Character.toUpperCase(verb.charAt(0)) + verb.substring(1) + "d successfully");
    }

    private static AddClassResponse addClasses(List<AddClassRequest> l) {
        List<ClassResponse> all = new ArrayList<>(data.classes);
        int max = 0;
        for (ClassResponse c : all) max = Math.max(max, Integer.parseInt(c.getId().substring(1)));
        for (AddClassRequest q : l) {
            if (all.stream().anyMatch(c -> c.getName().equalsIgnoreCase(q.getName().trim())))
                return fail(new AddClassResponse(), "Class " + q.getName().trim().toUpperCase() + " already exists");
            ClassResponse c = conv(q, ClassResponse.class);
            c.setId("C" + ++max);
            all.add(c);
        }
        data.classes = all;
        return ok(new AddClassResponse(), "Class added successfully");
    }

    private static <T extends TitleListResponse> T titles(T r, List<String> l) {
        r.getTitleList().addAll(l);
        return ok(r, "Success");
    }

    private static <T extends BaseResponse> T addTitles(List<String> l, TitleRequest q, T r) {
        for (String t : q.getTitle()) if (l.stream().noneMatch(t::equalsIgnoreCase)) l.add(t);
        return ok(r, "Reason added successfully");
    }

    /** All complaints/applications for an admin, else the user's own. */
    private static List<ReasonResponse> visible(List<ReasonResponse> l, Person me) {
        List<ReasonResponse> out = new ArrayList<>();
        for (ReasonResponse x : l)
            if (me.getRole().equals(Role.ADMIN.value()) || me.getEnrollmentId().equals(x.getEnrollmentId())) out.add(x);
        return out;
    }

    private static <T extends BaseResponse> T store(List<ReasonResponse> l, ReasonRequest q, Person me, T r, String msg) {
        ReasonResponse x = conv(q, ReasonResponse.class);
        x.setDate(today());
        x.setEnrollmentId(me.getEnrollmentId());
        l.add(x);
        return ok(r, msg);
    }

    private static BaseResponse persons(boolean st, List<Person> l) {
        if (st) {
            StudentResponseList r = new StudentResponseList();
            for (Person p : l) r.getStudentResponseList().add(conv(p, StudentResponse.class));
            return r;
        }
        TeacherResponseList r = new TeacherResponseList();
        for (Person p : l) r.getTeacherResponseList().add(conv(p, TeacherResponse.class));
        return r;
    }

    /** Class name from classId for a student; a teacher has no class. */
    private static Person setClass(boolean st, Person p) {
        ClassResponse c = st ? findClass(p.getClassId()) : null;
        if (!st) p.setClassId(null);
        p.setClazz(c == null ? null : c.getName());
        return p;
    }

    private static Person find(String role, String id) {
        for (Person p : data.persons) if (p.getEnrollmentId().equals(id) && (role == null || role.equals(p.getRole()))) return p;
        return null;
    }

    private static ClassResponse findClass(String id) {
        for (ClassResponse c : data.classes) if (c.getId().equals(id)) return c;
        return null;
    }

    private static String role(boolean st) {
        return (st ? Role.STUDENT : Role.TEACHER).value();
    }

    /** A copy of p with the request's non-null fields written over it (same JSON names). */
    private static Person merge(Person p, Object request) {
        JsonObject o = GSON.toJsonTree(p).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(request).getAsJsonObject().entrySet()) o.add(e.getKey(), e.getValue());
        return conv(o, Person.class);
    }

    private static <T> T conv(Object o, Class<T> c) {
        return GSON.fromJson(o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o), c);
    }

    private static <T> T parse(String body, Class<T> c) {
        return GSON.fromJson(body, c);
    }

    private static String today() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    private static <T extends BaseResponse> T ok(T r, String msg) {
        return reply(r, Status.SUCCESS, msg);
    }

    private static <T extends BaseResponse> T fail(T r, String msg) {
        return reply(r, Status.FAILURE, msg);
    }

    private static <T extends BaseResponse> T reply(T r, Status status, String msg) {
        Message m = new Message();
        m.setMessage(msg);
        r.setStatus(status);
        r.setMessage(m);
        return r;
    }
}
