/*
 * Declares the school server's HTTP endpoints as a Retrofit interface, which ThisApp.getApi turns
 * into an implementation whose requests carry the stored bearer token and whose callbacks run on
 * the main thread. Each method only returns an unstarted Call: nothing is sent until the caller
 * enqueues or executes it, and one Call runs once. Replies are decoded from JSON by Gson into the
 * declared response type, and endpoints that answer only a status share BaseResponse. When no
 * token is stored yet, as before login, requests go out without an Authorization header.
 */
package com.app.mschooling.network;

import com.transactions.filter.Criteria;
import com.transactions.request.application.AddApplicationReasonRequest;
import com.transactions.request.application.AddApplicationRequest;
import com.transactions.request.broadcast.AddBroadcastRequest;
import com.transactions.request.complain.AddComplainReasonRequest;
import com.transactions.request.complain.AddComplainRequest;
import com.transactions.request.event.AddEventRequestList;
import com.transactions.request.feedback.AddFeedbackRequest;
import com.transactions.request.login.AuthenticationRequest;
import com.transactions.request.login.LoginRequest;
import com.transactions.request.notice.AddNoticeRequest;
import com.transactions.request.student.AddClassRequestList;
import com.transactions.request.student.AddStudentRequest;
import com.transactions.request.student.DeleteStudentRequestList;
import com.transactions.request.student.DisableStudentRequest;
import com.transactions.request.student.EnableStudentRequest;
import com.transactions.request.student.UpdateStudentRequest;
import com.transactions.request.subject.AddSubjectRequestList;
import com.transactions.request.teacher.AddTeacherRequest;
import com.transactions.request.teacher.DeleteTeacherRequestList;
import com.transactions.request.teacher.DisableTeacherRequest;
import com.transactions.request.teacher.EnableTeacherRequest;
import com.transactions.request.teacher.UpdateTeacherRequest;
import com.transactions.response.BaseResponse;
import com.transactions.response.application.AddApplicationResponse;
import com.transactions.response.application.ApplicationReasonResponse;
import com.transactions.response.application.ApplicationResponseList;
import com.transactions.response.application.WriteApplicationResponse;
import com.transactions.response.complain.AddComplainReasonResponse;
import com.transactions.response.complain.AddComplainResponse;
import com.transactions.response.complain.ComplainReasonResponse;
import com.transactions.response.complain.ComplainResponseList;
import com.transactions.response.event.AddEventResponse;
import com.transactions.response.event.EventResponseList;
import com.transactions.response.login.LoginResponse;
import com.transactions.response.notice.AddNoticeResponse;
import com.transactions.response.notice.NoticeResponseList;
import com.transactions.response.profile.ProfileResponse;
import com.transactions.response.student.AddClassResponse;
import com.transactions.response.student.AddStudentResponse;
import com.transactions.response.student.ClassResponseList;
import com.transactions.response.student.DeleteStudentResponse;
import com.transactions.response.student.DisableStudentResponse;
import com.transactions.response.student.EnableStudentResponse;
import com.transactions.response.student.StudentResponseList;
import com.transactions.response.student.UpdateStudentResponse;
import com.transactions.response.subject.AddSubjectResponse;
import com.transactions.response.teacher.AddTeacherResponse;
import com.transactions.response.teacher.DeleteTeacherResponse;
import com.transactions.response.teacher.DisableTeacherResponse;
import com.transactions.response.teacher.EnableTeacherResponse;
import com.transactions.response.teacher.TeacherResponseList;
import com.transactions.response.teacher.UpdateTeacherResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/*
 * Paths are "<resource>/<verb>", relative to the base URL (.../live-war/).
 * Reads are GET, except the student/teacher lists (POST, Criteria body);
 * writes are POST with the request object as the JSON body.
 * A leading "add"/"save" argument is the {op} segment: "<resource>/{op}".
 * A String naming one record is a path segment: "student/details/{id}".
 * An optional String filter is a query parameter, left out when null.
 */
public interface Api {
    /**
     * Answers the token that LoginActivity saves in AppUser; every later request's Authorization
     * header is built from it by the interceptor in ThisApp.
     */
    @POST("login")
    Call<LoginResponse> login(@Body LoginRequest request);

    /**
     * Answers only a BaseResponse, so the outcome is read from its status rather than from typed
     * data.
     */
    @POST("authenticate")
    Call<BaseResponse> authenticate(@Body AuthenticationRequest request);

    /**
     * Both arguments are path values, so Retrofit URL-encodes them into the address and throws
     * before sending if either is null; the same holds for every {segment} below.
     */
    @GET("excel/{op}/{name}")
    Call<BaseResponse> downloadExcel(@Path("op") String op, @Path("name") String name);

    /**
     * A multipart POST whose single part carries the file, while op and type travel in the URL
     * rather than in the body.
     */
    @Multipart
    @POST("file/{op}/{type}")
    Call<BaseResponse> uploadFile(@Path("op") String op, @Path("type") String type, @Part MultipartBody.Part file);

    @POST("student/add")
    Call<AddStudentResponse> addStudent(@Body AddStudentRequest request);

    @POST("student/update")
    Call<UpdateStudentResponse> updateStudent(@Body UpdateStudentRequest request);

    /**
     * POST rather than GET because the Criteria filter travels as a JSON body; teacher/list has
     * the same shape.
     */
    @POST("student/list")
    Call<StudentResponseList> getStudentList(@Body Criteria criteria);

    /**
     * Answers a list type even for one record; the argument is named enrollmentId, but it fills
     * the {id} segment.
     */
    @GET("student/details/{id}")
    Call<StudentResponseList> getStudentDetails(@Path("id") String enrollmentId);

    /**
     * A null schoolId drops the query parameter, so the request goes to plain class/list.
     */
    @GET("class/list")
    Call<ClassResponseList> getClassList(@Query("schoolId") String schoolId);

    @POST("notice/add")
    Call<AddNoticeResponse> postNotice(@Body AddNoticeRequest request);

    @POST("student/delete")
    Call<DeleteStudentResponse> deleteStudent(@Body DeleteStudentRequestList request);

    @POST("student/disable")
    Call<DisableStudentResponse> disableStudent(@Body DisableStudentRequest request);

    @POST("student/enable")
    Call<EnableStudentResponse> enableStudent(@Body EnableStudentRequest request);

    @POST("teacher/enable")
    Call<EnableTeacherResponse> enableTeacher(@Body EnableTeacherRequest request);

    @GET("notice/list")
    Call<NoticeResponseList> getNotice(@Query("schoolId") String schoolId);

    /**
     * A POST with no body: the notice is named only by the {id} segment.
     */
    @POST("notice/delete/{id}")
    Call<BaseResponse> deleteNotice(@Path("id") String id);

    @POST("broadcast/{op}")
    Call<BaseResponse> sendBroadCast(@Path("op") String op, @Body AddBroadcastRequest request);

    @GET("version")
    Call<BaseResponse> version();

    @POST("feedback/{op}")
    Call<BaseResponse> feedback(@Path("op") String op, @Body AddFeedbackRequest request);

    @GET("complain/reason/list")
    Call<ComplainReasonResponse> complainReasonList();

    @POST("complain/add")
    Call<AddComplainResponse> addComplain(@Body AddComplainRequest request);

    /**
     * Filters by one enrolment id, and with null the parameter is left out, so the request carries
     * no filter; application/list behaves the same.
     */
    @GET("complain/list")
    Call<ComplainResponseList> getComplain(@Query("enrollmentId") String enrollmentId);

    /**
     * Signup reuses the add request types but answers only a BaseResponse, unlike student/add and
     * teacher/add, which return typed responses.
     */
    @POST("teacher/signup")
    Call<BaseResponse> signUpTeacher(@Body AddTeacherRequest request);

    @POST("student/signup")
    Call<BaseResponse> signUpStudent(@Body AddStudentRequest request);

    /**
     * Takes no id: the user is identified only by the bearer token the interceptor adds.
     */
    @GET("profile")
    Call<ProfileResponse> getProfile();

    @POST("complain/reason/{op}")
    Call<AddComplainReasonResponse> addReason(@Path("op") String op, @Body AddComplainReasonRequest request);

    @POST("class/{op}")
    Call<AddClassResponse> addClass(@Path("op") String op, @Body AddClassRequestList request);

    @GET("application/list")
    Call<ApplicationResponseList> getApplication(@Query("enrollmentId") String enrollmentId);

    @POST("application/{op}")
    Call<WriteApplicationResponse> writeApplication(@Path("op") String op, @Body AddApplicationRequest request);

    @GET("application/reason/list")
    Call<ApplicationReasonResponse> getApplicationReason();

    @POST("application/reason/{op}")
    Call<AddApplicationResponse> addApplicationReason(@Path("op") String op, @Body AddApplicationReasonRequest request);

    @POST("teacher/list")
    Call<TeacherResponseList> getTeacherList(@Body Criteria criteria);

    @GET("teacher/details/{id}")
    Call<TeacherResponseList> getTeacherDetails(@Path("id") String enrollmentId);

    @POST("teacher/delete")
    Call<DeleteTeacherResponse> deleteTeacher(@Body DeleteTeacherRequestList request);

    @POST("teacher/disable")
    Call<DisableTeacherResponse> disableTeacher(@Body DisableTeacherRequest request);

    @POST("teacher/update")
    Call<UpdateTeacherResponse> updateTeacher(@Body UpdateTeacherRequest request);

    /**
     * The page number is sent as a String query value, and null leaves the parameter out.
     */
    @GET("student/pending")
    Call<BaseResponse> getStudentPending(@Query("page") String page);

    @GET("teacher/pending")
    Call<BaseResponse> getTeacherPending(@Query("page") String page);

    /**
     * Both the record id and the decision are path segments, so the decision is a word of the URL,
     * not a body field.
     */
    @POST("student/pending/{id}/{decision}")
    Call<BaseResponse> approveDeclineStudent(@Path("id") String id, @Path("decision") String decision);

    @POST("teacher/pending/{id}/{decision}")
    Call<BaseResponse> approveDeclineTeacher(@Path("id") String id, @Path("decision") String decision);

    @POST("teacher/add")
    Call<AddTeacherResponse> addTeacher(@Body AddTeacherRequest request);

    /**
     * The mobile number goes in the query string of a GET, so it appears in the request URL.
     */
    @GET("enrollment/forget")
    Call<BaseResponse> forgetEnrol(@Query("mobile") String mobile);

    @GET("event/list")
    Call<EventResponseList> getEventList();

    /**
     * One call carries a whole list of events in its body; subject/{op} below does the same for
     * subjects.
     */
    @POST("event/{op}")
    Call<AddEventResponse> addEvent(@Path("op") String op, @Body AddEventRequestList request);

    @POST("subject/{op}")
    Call<AddSubjectResponse> addSubject(@Path("op") String op, @Body AddSubjectRequestList request);
}
