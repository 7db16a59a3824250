/*
 * Base class for the app's Robolectric tests. Before each test it starts and resets the stub
 * server and clears static state that would otherwise leak between tests. Tests drive the app
 * through its screens and then call runNetwork. runNetwork does the device's part: it runs queued
 * ApiCallService intents and idles the main looper until no work is left. login uses it to return
 * the intent that LoginActivity starts, which tests hand to Robolectric to build the home screen.
 */
package com.app.mschooling.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.stubserver.StubServer;
import com.app.mschooling.user.LoginActivity;
import com.app.mschooling.utils.AppUser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * Runs each test against the stub server, started in-process with fresh data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseTest {
    /**
     * runNetwork creates this on the first started intent and keeps it for the rest of the test.
     * Tests in this package use it directly.
     */
    ApiCallService service;

    @Before
    public void startServer() {
        StubServer.start();
        // Resetting after start means each test begins from the same seeded data, whatever earlier
        // tests changed.
        StubServer.reset();
        // Clears the app user set through AppUser, so a login from the previous test is not
        // carried over.
        AppUser.setAppUser(null);
        // screens of earlier tests are never paused, so they would still hear this test's replies
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // FileProvider keeps the roots of the first test's files dir; each test has its own
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Does what the device would: runs each started ApiCallService intent and delivers the replies
     * on the main thread, until nothing is left to do.
     */
    protected void runNetwork() {
        // A 10-second wall-clock cap. If the work never settles, the loop ends in fail instead of
        // hanging.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling first delivers replies already posted to the main thread, and those may start
            // new intents that are checked below.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent != null) {
                // onHandleIntent is called directly on the test thread. Calls it enqueues then run
                // on OkHttp's dispatcher threads.
                if (service == null) service = Robolectric.setupService(ApiCallService.class);
                service.onHandleIntent(intent);
            } else if (ThisApp.client != null && ThisApp.client.dispatcher().runningCallsCount() > 0) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            } else if (shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
        fail("the network calls did not finish");
    }

    /** Call without the grant asks for CALL_PHONE and starts nothing; with it, a tap dials. */
    protected void callAsksForThePermissionFirst(Activity activity) {
        // Without the grant, the tap must only request CALL_PHONE, and no dial intent may follow
        // the permission dialog.
        activity.findViewById(R.id.call).performClick();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity).getNextStartedActivity(); // the permission dialog
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.call).performClick();
        String mobile = ((TextView) activity.findViewById(R.id.mobile)).getText().toString();
        // The dial URI puts a leading 0 before the shown number. For example, a mobile of 98765
        // gives tel:098765.
        assertEquals("tel:0" + mobile, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Logs in through the login screen and answers the intent of the home screen it opens.
     */
    protected Intent login(String enrolmentId, String password) {
        // Each call builds a fresh LoginActivity, so a test can switch users by logging in again.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.enrolmentId)).setText(enrolmentId);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
        runNetwork();
        // Null if the login was refused, because the screen then starts nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}
