/*
 * Checks both paths through LoginActivity. A valid admin login opens HomeActivity and stores the
 * role, school and user name. Empty fields are refused with snackbars before any call is made, and
 * a wrong password ends in a dialog with no screen started.
 */
package com.app.mschooling.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.home.HomeActivity;
import com.app.mschooling.network.BaseTest;
import com.app.mschooling.utils.LocalRepositories;
import com.app.mschooling.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginActivityTest extends BaseTest {

    @Test
    public void adminLoginOpensHome() {
        Intent home = login("0000001", "admin123");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The role and school id are read from Preferences and the user name from the stored
        // AppUser. All three were written while the login reply was handled.
        Preferences preferences = Preferences.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("ADMIN", preferences.getROLE());
        assertEquals("S1", preferences.getSchoolId());
        assertEquals("Asha Rao", LocalRepositories.getAppUser(RuntimeEnvironment.getApplication()).getLoggedInUserName());
    }

    @Test
    public void emptyFieldsAndWrongPasswordStayOnLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login).performClick();
        assertEquals("Enter Enrolment Id", snackbar(activity));
        ((TextView) activity.findViewById(R.id.enrolmentId)).setText("0000001");
        activity.findViewById(R.id.login).performClick();
        assertEquals("Enter Password", snackbar(activity));
        // No service intent is queued, so both empty-field checks happen before any request is
        // made.
        assertNull(shadowOf(activity.getApplication()).peekNextStartedService());

        ((TextView) activity.findViewById(R.id.password)).setText("wrong");
        activity.findViewById(R.id.login).performClick();
        // runNetwork sends the wrong password to the stub server, and the refusal shows up as an
        // alert dialog.
        runNetwork();
        assertEquals("Invalid enrolment id or password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The refused login starts nothing, so the user stays on this screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static String snackbar(LoginActivity activity) {
        // The main looper is idled first so that a pending snackbar show completes before its text
        // is read from the decor view.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text))
                .getText().toString();
    }
}
