/*
 * Tests the admin teacher screen as reached from the admin home. The @Before step logs in as
 * admin, taps the teachers tile and builds the activity from the intent the home started. click()
 * and type() drain the main looper afterwards so posted work runs, and rows() reads name and
 * enrolment id from each visible list row. One test lists, searches, adds a teacher and finds it
 * in a reloaded list; the other walks the add form's checks in order.
 */
package com.app.mschooling.admin.home.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.home.HomeActivity;
import com.app.mschooling.network.BaseTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdminTeacherActivityTest extends BaseTest {
    AdminTeacherActivity activity;

    @Before
    public void openFromAdminHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("0000001", "admin123")).setup().get();
        home.findViewById(R.id.teachers).performClick();
        // Building from getNextStartedActivity carries over the extras the home put on the intent,
        // as a real launch would.
        activity = Robolectric.buildActivity(AdminTeacherActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This reads the RecyclerView's child views, so only rows that are laid out are seen.
     */
    String rows() {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        String rows = "";
        for (int i = 0; i < list.getChildCount(); i++)
            rows += ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.enrolmentId)).getText() + ";";
        return rows;
    }

    String snackbar() {
        // Looks the design library's snackbar text up from the window's decor view; with no
        // snackbar showing the lookup gives null and getText throws.
        return ((TextView) activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void tilesOpenTheListAndTheAddForm() {
        click(R.id.teacher_list);
        runNetwork();
        assertEquals("Ravi Kumar 0000002;Sunita Desai 0000004;", rows());
        type(R.id.search, "desai");
        assertEquals("Sunita Desai 0000004;", rows());
        // Searching by enrolment id must work as well as by name.
        type(R.id.search, "0000002");
        assertEquals("Ravi Kumar 0000002;", rows());
        // Back leaves the list for the tiles so the add tile can be tapped next.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        click(R.id.add_teacher);
        type(R.id.firstName, "Neha");
        type(R.id.lastName, "Joshi");
        type(R.id.mobile, "9876500007");
        click(R.id.submit);
        runNetwork();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Teacher added successfully with enrolment id 0000007", shadowOf(dialog).getMessage());
        // Accepting the dialog leaves the form, so the next list tap loads afresh from the server
        // and shows the new teacher last.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        click(R.id.teacher_list);
        runNetwork();
        assertEquals("Ravi Kumar 0000002;Sunita Desai 0000004;Neha Joshi 0000007;", rows());
    }

    @Test
    public void addFormChecksNamesThenMobile() {
        click(R.id.add_teacher);
        click(R.id.submit);
        assertEquals("First Name Should not be blank", snackbar());
        type(R.id.firstName, "Neha");
        click(R.id.submit);
        assertEquals("Last Name Should not be blank", snackbar());
        type(R.id.lastName, "Joshi");
        type(R.id.mobile, "98765");
        click(R.id.submit);
        assertEquals("Enter valid mobile number", snackbar());
        // No started service shows that none of the refused submits sent a request.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
