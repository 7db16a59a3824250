/*
 * Tests the admin teacher details screen. open() logs in as admin, builds the teacher activity
 * through a kept controller, opens the list and taps a row, running the network after each load.
 * state() folds the status and the visibility of four action buttons into one string so each step
 * is checked at once. One test walks disable, enable, edit and delete, including closing after a
 * trip to the background; the other confirms that a protected record refuses its actions.
 */
package com.app.mschooling.admin.home.teacher.listDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.admin.home.teacher.AdminTeacherActivity;
import com.app.mschooling.network.BaseTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AdminTeacherDetailFragmentTest extends BaseTest {
    AdminTeacherActivity activity;
    /**
     * Kept so the test can drive pause, stop, start and resume on the same activity.
     */
    ActivityController<AdminTeacherActivity> controller;

    /** Opens the details of the given row of the teacher list. */
    void open(int row) {
        login("0000001", "admin123");
        controller = Robolectric.buildActivity(AdminTeacherActivity.class).setup();
        activity = controller.get();
        click(R.id.teacher_list);
        runNetwork();
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        idle();
        runNetwork();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Taps an action, accepts its confirmation with the positive button and lets the request
     * reply.
     */
    void confirm(int id) {
        click(id);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runNetwork();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Status, then the visibility of edit, enable, disable and delete (V visible, I invisible, G gone). */
    String state() {
        String s = text(R.id.status);
        for (int id : new int[]{R.id.edit, R.id.enable, R.id.disable, R.id.deleteButton})
            s += " " + "VIG".charAt(activity.findViewById(id).getVisibility() / 4);
        return s;
    }

    @Test
    public void detailsActionsAndEdit() {
        open(1);
        assertEquals("Sunita Desai", text(R.id.name));
        assertEquals("0000004", text(R.id.enrolmentId));
        callAsksForThePermissionFirst(activity);
        // While enabled, edit, disable and delete show and enable is gone; disabling makes edit
        // invisible, shows enable and hides disable.
        assertEquals("ENABLE V G V V", state());
        confirm(R.id.disable);
        assertEquals("DISABLE I V G V", state());
        confirm(R.id.enable);
        assertEquals("ENABLE V G V V", state());

        click(R.id.edit);
        assertEquals("Sunita", text(R.id.firstName));
        ((TextView) activity.findViewById(R.id.mobile)).setText("9123456789");
        click(R.id.submit);
        runNetwork();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Successfully Updated", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After the dialog the details reload, so the new mobile shown comes from the server's
        // reply.
        runNetwork();
        assertEquals("9123456789", text(R.id.mobile));

        confirm(R.id.deleteButton);
        assertEquals("Deleted successfully", text(android.support.design.R.id.snackbar_text));
        // the app goes to the background before the screen closes; it closes on the way back
        controller.pause().stop();
        // Two seconds of looper time pass while stopped, yet the details stay on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0000004", text(R.id.enrolmentId));
        controller.start().resume();
        idle();
        runNetwork();
        // After resuming, the list reloads without the deleted teacher, leaving one row.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void protectedRecordIsRefused() {
        open(0);
        assertEquals("0000002", text(R.id.enrolmentId));
        click(R.id.disable);
        assertEquals("You can't disable this record", ShadowToast.getTextOfLatestToast());
        click(R.id.deleteButton);
        assertEquals("You can't delete this record", ShadowToast.getTextOfLatestToast());
        // No started service means neither refused action sent anything.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
