/*
 * Runs the app's network requests off the UI thread. A screen calls a static action overload,
 * which checks connectivity, shows a progress dialog, parks the request object in a shared map
 * under a fresh integer key and starts this IntentService with the action string and that key.
 * onHandleIntent takes the request back out of the map, picks the Api call whose Action constant
 * equals the intent action and enqueues it with a ResponseCallback. The callback dismisses the
 * progress dialog and then does one of three things: it posts the response body or an error string
 * to the default EventBus, or on 401 and 403 it shows a session dialog on the last calling
 * Activity. With no connection a retry dialog is shown instead, and Retry goes back through
 * action.
 */
package com.app.mschooling.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.IntentService;
import android.content.DialogInterface;
import android.content.Intent;

import com.app.mschooling.R;
import com.app.mschooling.user.LoginActivity;
import com.app.mschooling.utils.AppUser;
import com.app.mschooling.utils.ConnectivityReceiver;
import com.app.mschooling.utils.MyProgressDialog;
import com.app.mschooling.utils.Preferences;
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

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallService extends IntentService {
    /**
     * Most recent Activity passed to either action overload, held weakly so a finished screen can
     * still be collected. sessionDialog reads it, so a session dialog appears on whichever screen
     * called last, which need not be the one whose call got the 401 or 403.
     */
    static WeakReference<Activity> context;
    /**
     * Last request passed to the three-argument action. The two-argument overload has no request
     * of its own and hands this value to its no-internet retry dialog.
     */
    static Object request;
    static Object path;
    // each started intent carries the key of its own request, so a later action cannot replace it
    static final Map<Integer, Object> requests = new HashMap<>();
    /**
     * Key source for requests, changed only under the requests lock. Pre-increment makes the first
     * key 1, so the default 0 read by onHandleIntent for an intent without a request extra matches
     * no entry and yields a null request.
     */
    static int requestCount;

    /**
     * The name given to IntentService names its worker thread, on which onHandleIntent runs one
     * intent at a time.
     */
    public ApiCallService() {
        super(Action.SERVICE_NAME);
    }

    //check internet connectivity before starting service and show dialog
    public static void action(Activity context, String action) {
        // Used for actions without a payload; the intent gets no request key, so onHandleIntent
        // sees a null request for them.
        if (ConnectivityReceiver.isConnected()) {
            MyProgressDialog.setDismiss();
            // Version and logout skip the progress dialog; logout enqueues no call, so no callback
            // would ever come to dismiss one.
            if (!(action.equals(Action.ACTION_VERSION) || action.equals(Action.ACTION_LOGOUT)))
                MyProgressDialog.getInstance(context).show();

            Intent intent = new Intent(context, ApiCallService.class);
            intent.setAction(action);
            context.startService(intent);
            // Replaces any earlier Activity, so a later session dialog targets this screen.
            ApiCallService.context = new WeakReference<>(context);
        } else getDialog(context, "No Internet", "Please check your internet connection!!!", request, action);
    }

    /**
     * Shows a progress dialog for every action except the teacher pending list, which also leaves
     * any dialog already shown untouched. Retries from getDialog always come through here, so a
     * retried version or logout also gets a progress dialog.
     */
    public static void action(Activity context, Object request, String action) {
        if (ConnectivityReceiver.isConnected()) {
            if (!action.equals(Action.ACTION_TEACHER_PENDING_LIST)) {
                MyProgressDialog.setDismiss();
                MyProgressDialog.getInstance(context).show();
            }
            ApiCallService.context = new WeakReference<>(context);
            // Kept only for the retry dialog of the two-argument overload; the service itself
            // reads the entry stored in requests.
            ApiCallService.request = request;

            Intent intent = new Intent(context, ApiCallService.class);
            intent.setAction(action);
            // Storing the request and writing its key into the intent under one lock keeps each
            // key paired with its own request when two screens call at once. The map holds the
            // object until onHandleIntent removes it.
            synchronized (requests) {
                requests.put(++requestCount, request);
                intent.putExtra("request", requestCount);
            }
            context.startService(intent);
        } else getDialog(context, "No Internet", "Please check your internet connection!!!", request, action);
    }

    /*
     * check which action has to be done from service thread
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        Object request;
        synchronized (requests) {
            // remove rather than get, so each request is handed out exactly once and the map keeps
            // no entries for handled intents; a missing key gives null.
            request = requests.remove(intent.getIntExtra("request", 0));
        }
        Api api;
        // A saved non-empty base URL overrides the default Api. Login, authentication, version and
        // forgetEnrol ignore this choice and always use ThisApp.getApi(this).
        if (!Preferences.getInstance(this).getBaseUrl().equals("")) {
            api = ThisApp.getApi(this, Preferences.getInstance(this).getBaseUrl());
        } else api = ThisApp.getApi(getApplicationContext());

        // This if stands apart from the else-if chain below. A login action still walks that
        // chain, matches none of its branches and so enqueues only the login call.
        if (action.equals(Action.ACTION_LOGIN)) {
            ThisApp.getApi(this).login((LoginRequest) request).enqueue(new ResponseCallback());
        }
        if (action.equals(Action.ACTION_AUTHENTICATION)) {
            ThisApp.getApi(this).authenticate((AuthenticationRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_DOWNLOAD_EXCEL)) {
            // The request is a slash-separated string and only its second segment is sent, e.g.
            // "x/y" sends "y" and "a/b/c" sends "b". A string without a slash throws
            // ArrayIndexOutOfBoundsException on the worker thread.
            api.downloadExcel("add", ((String) request).split("\\/")[1]).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_UPLOAD_EXCEL)) {
            api.uploadFile("add", "xlsx", (MultipartBody.Part) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_ADD_STUDENT)) {
            api.addStudent((AddStudentRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_UPDATE_STUDENT)) {
            api.updateStudent((UpdateStudentRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_GET_STUDENT_LIST)) {
            // The filter comes from AppUser at handling time, not from the request, so whatever
            // criteria it holds when this intent is handled are used.
            api.getStudentList(AppUser.getInstance().getCriteria()).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_GET_STUDENT_DETAILS)) {
            api.getStudentDetails((String) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_GET_CLASS)) {
            // The school id is read from preferences at handling time; the request object is not
            // used here.
            api.getClassList(Preferences.getInstance(getApplicationContext()).getSchoolId()).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_ADD_NOTICE)) {
            api.postNotice((AddNoticeRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_DELETE_STUDENT)) {
            api.deleteStudent((DeleteStudentRequestList) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_DISABLE_STUDENT)) {
            api.disableStudent((DisableStudentRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_ENABLE_STUDENT)) {
            api.enableStudent((EnableStudentRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_ENABLE_TEACHER)) {
            api.enableTeacher((EnableTeacherRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_GET_NOTICE)) {
            api.getNotice((String) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_DELETE_NOTICE)) {
            api.deleteNotice((String) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_SEND_BROADCAST)) {
            api.sendBroadCast("add", (AddBroadcastRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_VERSION)) {
            ThisApp.getApi(this).version().enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_FEEDBACK)) {
            api.feedback("add", (AddFeedbackRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_GET_COMPLAIN_REASON_LIST)) {
            api.complainReasonList().enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_ADD_COMPLAIN)) {
            api.addComplain((AddComplainRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_GET_COMPLAIN)) {
            api.getComplain((String) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_SIGNUP_TEACHER)) {
            api.signUpTeacher((AddTeacherRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_SIGNUP_STUDENT)) {
            api.signUpStudent((AddStudentRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_GET_PROFILE)) {
            api.getProfile().enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_ADD_COMPLAIN_REASON)) {
            api.addReason("add", (AddComplainReasonRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_ADD_CLASS)) {
            api.addClass("add", (AddClassRequestList) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_GET_APPLICATION)) {
            api.getApplication((String) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_ADD_APPLICATION)) {
            api.writeApplication("add", (AddApplicationRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_GET_APPLICATION_REASON)) {
            api.getApplicationReason().enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_ADD_APPLICATION_REASON)) {
            api.addApplicationReason("add", (AddApplicationReasonRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_GET_TEACHER_LIST)) {
            api.getTeacherList(AppUser.getInstance().getCriteria()).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_GET_TEACHER_DETAILS)) {
            api.getTeacherDetails((String) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_DELETE_TEACHER)) {
            api.deleteTeacher((DeleteTeacherRequestList) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_DISABLE_TEACHER)) {
            api.disableTeacher((DisableTeacherRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_UPDATE_TEACHER)) {
            api.updateTeacher((UpdateTeacherRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_STUDENT_PENDING_LIST)) {
            // String.valueOf accepts any payload type, so an Integer works too, and a null request
            // is sent as the text null.
            api.getStudentPending(String.valueOf(request)).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_TEACHER_PENDING_LIST)) {
            api.getTeacherPending(String.valueOf(request)).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_APPROVE_DECLINE_STUDENT)) {
            String[] str = ((String) request).split("\\/");
            // Expects two slash-separated parts passed in order, e.g. "a/b" gives "a" then "b".
            // Fewer than two parts throws before any call is made.
            api.approveDeclineStudent(str[0], str[1]).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_APPROVE_DECLINE_TEACHER)) {
            String[] str = ((String) request).split("\\/");
            api.approveDeclineTeacher(str[0], str[1]).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_ADD_TEACHER)) {
            api.addTeacher((AddTeacherRequest) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_FORGET_ENROL)) {
            // Uses the default Api like login, so it does not depend on a saved base URL.
            ThisApp.getApi(this).forgetEnrol((String) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_LOGOUT)) {
            // nothing to request on logout
        } else if (action.equals(Action.ACTION_EVENT_LIST)) {
            api.getEventList().enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_ADD_EVENT)) {
            api.addEvent("add", (AddEventRequestList) request).enqueue(new ResponseCallback());
        } else if (action.equals(Action.ACTION_ADD_SUBJECT)) {
            // Last branch of the chain. An action that matches no branch, such as
            // ACTION_EVENT_LIST2, enqueues nothing and gets no callback.
            api.addSubject("save", (AddSubjectRequestList) request).enqueue(new ResponseCallback());
        }
    }

    /**
     * Constants shared by callers and the service. Each action string is both the Intent action
     * and the key compared with equals in onHandleIntent, so each value must be distinct; two
     * equal values would always route to the earlier branch.
     */
    public interface Action {
        String SERVICE_NAME = "NetworkingService";
        String BASE_URL = "http://api.example:8080/live-war/";
        String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
        String ERROR = "Some thing went wrong!!!";
        String NETWORK_ERROR = "Please check you internet connection!!!";
        String PREFS_APP_USER = "com.app.mschooling.com";
        String TIMEOUT = "Something went wrong";

        String ACTION_LOGIN = "action_login";
        String ACTION_LOGOUT = "action_logout";
        String ACTION_UPLOAD_EXCEL = "action_upload_excel";
        String ACTION_DOWNLOAD_EXCEL = "action_download_excel";
        String ACTION_ADD_STUDENT = "action_add_student";
        String ACTION_UPDATE_STUDENT = "action_update_student";
        String ACTION_GET_STUDENT_LIST = "action_get_student_list";
        String ACTION_AUTHENTICATION = "action_authentication";
        String ACTION_GET_STUDENT_DETAILS = "action_get_student_details";
        String ACTION_GET_CLASS = "action_get_calss";
        String ACTION_ADD_NOTICE = "action_add_notice";
        String ACTION_DELETE_STUDENT = "action_delete_student";
        String ACTION_DISABLE_STUDENT = "action_disable_student";
        String ACTION_ENABLE_STUDENT = "action_enable_student";
        String ACTION_ENABLE_TEACHER = "action_enable_teacher";
        String ACTION_GET_NOTICE = "action_get_notice";
        String ACTION_DELETE_NOTICE = "action_delete_notice";
        String ACTION_SEND_BROADCAST = "action_send_broad_cast";
        String ACTION_VERSION = "action_version";
        String ACTION_FEEDBACK = "action_feedback";
        String ACTION_GET_COMPLAIN_REASON_LIST = "action_get_complain_reason_list";
        String ACTION_ADD_COMPLAIN = "action_add_complain";
        String ACTION_GET_COMPLAIN = "action_get_complain";
        String ACTION_SIGNUP_TEACHER = "action_signup_teacher";
        String ACTION_SIGNUP_STUDENT = "action_signup_student";
        String ACTION_GET_PROFILE = "action_get_profile";
        String ACTION_ADD_COMPLAIN_REASON = "action_add_complaint_reason";
        String ACTION_ADD_CLASS = "action_add_class";
        String ACTION_GET_APPLICATION = "action_get_application";
        String ACTION_ADD_APPLICATION = "action_add_application";
        String ACTION_GET_APPLICATION_REASON = "action_get_application_reason";
        String ACTION_ADD_APPLICATION_REASON = "action_add_application_reason";
        String ACTION_GET_TEACHER_LIST = "action_get_teacher_list";
        String ACTION_GET_TEACHER_DETAILS = "action_get_teacher_details";
        String ACTION_DELETE_TEACHER = "action_delete_teacher";
        String ACTION_DISABLE_TEACHER = "action_disable_teacher";
        String ACTION_UPDATE_TEACHER = "action_update_teacher";
        String ACTION_STUDENT_PENDING_LIST = "action_student_pending_list";
        String ACTION_TEACHER_PENDING_LIST = "action_teacher_pending_list";
        String ACTION_APPROVE_DECLINE_STUDENT = "action_approve_decline_student";
        String ACTION_APPROVE_DECLINE_TEACHER = "action_approve_decline_teacher";
        String ACTION_ADD_TEACHER = "action_add_teacher";
        String ACTION_FORGET_ENROL = "action_forget_enrolment";
        int PERMISSIONS_BUZZ_REQUEST = 2748;
        String ACTION_EVENT_LIST = "action_event_list";
        String ACTION_EVENT_LIST2 = "action_event_list2";
        String ACTION_ADD_EVENT = "action_add_event";
        String ACTION_ADD_SUBJECT = "action_add_subject";
    }

    /**
     * Inner class; a new instance is built for each call. It is used as a raw type, so EventBus
     * delivers posted results to subscribers by their runtime class, and error strings all arrive
     * as String events.
     */
    class ResponseCallback<T> implements Callback<T> {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Dismissed before any branching, so the progress dialog raised by action never
            // outlives the answer, whatever the status code.
            MyProgressDialog.setDismiss();
            // Only exactly 200 counts as success. Any other code except 401 and 403, 201 included,
            // is posted as ERROR plus the code, e.g. 500 posts "Some thing went wrong!!! 500".
            if (response.code() == 200) {
                T result = response.body();
                EventBus.getDefault().post(result);
            } else if (response.code() == 401) { //invalid credential
                // 401 and 403 take the same path: a session dialog and nothing posted to EventBus,
                // so subscribers waiting on this call receive no event.
                sessionDialog();
            } else if (response.code() == 403) {  // session expired
                sessionDialog();
            } else
                EventBus.getDefault().post(Action.ERROR + " " + response.code());
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            MyProgressDialog.setDismiss();
            // a failure without a message is posted as TIMEOUT, since EventBus refuses null
            EventBus.getDefault().post(t.getMessage() != null ? t.getMessage() : Action.TIMEOUT);
        }
    }

    /*
     * show dialog when there is no internet, retrying the task after clicking on retry.
     */
    static void getDialog(final Activity ctx, String title, String msg, final Object request, final String action) {
        // Not cancelable, so Retry is the only way out. It calls the three-argument action with
        // the given request and action, which checks connectivity again and can raise this dialog
        // once more.
        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //retry api
                        action(ctx, request, action);
                    }
                }).setIcon(R.drawable.without_m)
                .show();
    }

    /*
     * show dialog when session expired and send the user back to login
     */
    static void sessionDialog() {
        // the screen that made the call may be gone; its window can no longer show a dialog
        final Activity context = ApiCallService.context.get();
        if (context == null || context.isDestroyed()) return;
        // The dialog is not cancelable, so the user can only continue through Login.
        new AlertDialog.Builder(context)
                .setTitle("Session Expired")
                .setMessage("Sorry your session is expired either because of cache clear or login from some where else.")
                .setCancelable(false)
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // NEW_TASK with CLEAR_TASK drops the task's existing screens so
                        // LoginActivity starts as the only one. Finishing context afterwards ends
                        // the screen the dialog was shown on.
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        context.finish();
                    }
                }).setIcon(R.drawable.without_m)
                .show();
    }
}
