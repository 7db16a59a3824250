/*
 * Exercises ApiCallService through its action calls, with the stub server's replies drained by
 * runNetwork. Before each test the test object registers on the default EventBus, and it
 * unregisters after. Whatever the service posts therefore lands in posted (String messages) or in
 * students (StudentResponseList replies). The tests cover concurrent calls, the progress dialog,
 * the offline retry dialog, session expiry, and how error codes and failures are reported.
 */
package com.app.mschooling.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.app.mschooling.user.LoginActivity;
import com.app.mschooling.utils.AppUser;
import com.app.mschooling.utils.LocalRepositories;
import com.app.mschooling.utils.Preferences;
import com.transactions.request.teacher.DisableTeacherRequest;
import com.transactions.response.student.StudentResponseList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ApiCallServiceTest extends BaseTest {
    /**
     * Messages are kept in the order they were posted. Tests read them by index, so each earlier
     * assertion fixes which index the next one reads.
     */
    public final List<String> posted = new ArrayList<>();
    /**
     * A TreeSet keeps the enrollment ids sorted, so the comparison holds whatever order the
     * replies arrive in.
     */
    public final Set<String> students = new TreeSet<>();
    Activity activity;

    @Subscribe
    public void message(String message) {
        posted.add(message);
    }

    @Subscribe
    public void student(StudentResponseList list) {
        // Only the first student of each reply is recorded, for example 0000003 for the first call
        // in the concurrent test.
        students.add(list.getStudentResponseList().get(0).getEnrollmentId());
    }

    @Test
    public void callsStartedTogetherSendTheirOwnRequests() {
        login("0000001", "admin123");
        // Both calls are queued before either one runs. If the service shared one request between
        // them, both replies would carry the same id and the set would hold only one entry.
        ApiCallService.action(activity, "0000003", "action_get_student_details");
        ApiCallService.action(activity, "0000005", "action_get_student_details");
        runNetwork();
        assertEquals("[0000003, 0000005]", students.toString());
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // JUnit runs the superclass @Before first, so BaseTest has already cleared the default
        // EventBus and this registers on a fresh bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void progressShowsWhileACallRuns() {
        login("0000001", "admin123");
        ApiCallService.action(activity, "action_get_profile");
        // The dialog is checked before runNetwork, while the call is still queued. Afterwards the
        // same latest dialog must be dismissed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        runNetwork();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineAsksToRetry() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the retry.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // Setting the active network to null is how the service is made to see no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        ApiCallService.action(activity, "0000003", "action_get_student_details");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet", shadowOf(dialog).getTitle());
        // While offline no service intent is started. peek leaves the queue as it is.
        assertNull(shadowOf(activity.getApplication()).peekNextStartedService());

        shadowOf(manager).setActiveNetworkInfo(online);
        // With the network restored, the positive button starts the same action again as a service
        // intent, which is read here without being run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("action_get_student_details", shadowOf(activity.getApplication()).getNextStartedService().getAction());
    }

    @Test
    public void unknownTokenAndLockedUserEndTheSession() {
        // a screen closed before the reply shows nothing
        ActivityController<Activity> closed = Robolectric.buildActivity(Activity.class).setup();
        ApiCallService.action(closed.get(), "action_get_profile");
        // The activity is destroyed while its call is still queued, so the reply arrives for a
        // finished screen.
        closed.pause().stop().destroy();
        runNetwork();
        // No dialog shown anywhere may be the session dialog, because the only reply came after
        // destroy.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertNotEquals("Session Expired", shadowOf(dialog).getTitle());

        // No login has happened yet in this test, and this call must end in the session-expired
        // dialog.
        ApiCallService.action(activity, "action_get_profile");
        runNetwork();
        assertSessionExpired();

        // the admin disables a teacher who is logged in; the teacher's next call is refused
        login("0000001", "admin123");
        String adminToken = LocalRepositories.getAppUser(activity).getAuth_token();
        login("0000004", "teacher123");
        AppUser teacher = LocalRepositories.getAppUser(activity);
        String teacherToken = teacher.getAuth_token();
        // The admin's token is put into the stored teacher record so that the disable request goes
        // out as the admin. Afterwards the teacher's own token is restored for the call that gets
        // refused.
        teacher.setAuth_token(adminToken);
        LocalRepositories.saveAppUser(activity, teacher);
        DisableTeacherRequest request = new DisableTeacherRequest();
        request.getEnrollmentIdList().add("0000004");
        ApiCallService.action(activity, request, "action_disable_teacher");
        runNetwork();
        teacher.setAuth_token(teacherToken);
        LocalRepositories.saveAppUser(activity, teacher);
        ApiCallService.action(activity, "action_get_profile");
        runNetwork();
        // The teacher, now disabled, gets the same session-expired handling as the call made
        // without a login.
        assertSessionExpired();
    }

    /**
     * Presses the positive button of the Session Expired dialog and expects LoginActivity to be
     * started from activity. getNextStartedActivity consumes the intent, so the second check sees
     * only the second start.
     */
    void assertSessionExpired() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Session Expired", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherCodesAndFailuresArePosted() {
        login("0000001", "admin123");
        // The assertion expects this action's reply to be posted as a generic message with the
        // HTTP code 404 appended.
        ApiCallService.action(activity, "action_version");
        runNetwork();
        assertEquals("Some thing went wrong!!! 404", posted.get(0));

        // With a base URL the call cannot reach, the failure is posted, and its message must name
        // the port.
        Preferences.getInstance(activity).setBaseUrl("http://api.example:8079/live-war/");
        ApiCallService.action(activity, "action_get_profile");
        runNetwork();
        assertNotNull(posted.get(1));
        assertTrue(posted.get(1), posted.get(1).contains("8079"));

        // ResponseCallback is an inner class, so it needs the service instance that runNetwork
        // created. A failure with no call and a plain IOException posts the generic message.
        service.new ResponseCallback<Object>().onFailure(null, new IOException());
        assertEquals("Something went wrong", posted.get(2));
    }
}
