package com.app.mschooling.network;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

/**
 * Runs each test against the stub server, started in-process with fresh data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseTest {
    ApiCallService service;

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
        AppUser.setAppUser(null);
        // screens of earlier tests are never paused, so they would still hear this test's replies
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Does what the device would: runs each started ApiCallService intent and delivers the replies
     * on the main thread, until nothing is left to do.
     */
    protected void runNetwork() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent != null) {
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

    /**
     * Logs in through the login screen and answers the intent of the home screen it opens.
     */
    protected Intent login(String enrolmentId, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.enrolmentId)).setText(enrolmentId);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
        runNetwork();
        return shadowOf(activity).getNextStartedActivity();
    }
}
