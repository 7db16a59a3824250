/*
 * Checks the admin's student details screen. confirm() taps an action, checks the dialog title,
 * accepts it, then checks the snackbar, the status text and whether the enable button shows. The
 * first test walks disable, enable and delete in that order, each step starting from the status
 * the previous one left. The second opens a protected record, where both actions must be refused
 * with a toast and no dialog appearing.
 */
package com.app.mschooling.admin.home.students.list_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.app.mschooling.R;
import com.app.mschooling.admin.home.students.StudentScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdminStudentDetailFragmentTest extends StudentScreens {

    /**
     * enable is the expected visibility of the enable button after the action, true only while the
     * record is disabled.
     */
    void confirm(int button, String title, String done, String status, boolean enable) {
        click(button);
        assertEquals(title, shadowOf(dialog()).getTitle().toString());
        yes();
        assertEquals(done + " successfully", snackbar());
        assertEquals(status, text(R.id.status));
        assertEquals(enable, host.findViewById(R.id.enable).isShown());
    }

    @Test
    public void disableEnableDeleteAfterConfirmation() {
        openDetails(1);
        assertEquals("Arjun Patil CLASS 2 ENABLE", text(R.id.name) + " " + text(R.id.clazz) + " " + text(R.id.status));
        callAsksForThePermissionFirst(host);
        confirm(R.id.disable, "Disable?", "Disabled", "DISABLE", true);
        confirm(R.id.enable, "Enable?", "Enabled", "ENABLE", false);
        confirm(R.id.deleteButton, "Delete?", "Deleted", "DELETE", false);
    }

    @Test
    public void protectedStudentIsRefused() {
        openDetails(0);
        click(R.id.disable);
        assertEquals("You can't disable this record", ShadowToast.getTextOfLatestToast());
        click(R.id.deleteButton);
        assertEquals("You can't delete this record", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
    }
}
