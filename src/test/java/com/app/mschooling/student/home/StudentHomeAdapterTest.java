/*
 * Drives the student and teacher home screens by tapping recycler tiles by adapter position and
 * checking which activity each one starts. open logs in, taps a tile, builds the started activity
 * by hand and drains its first load, so each test works on a screen with data from the stub
 * server. The send tests check the form's empty-field toast, a successful send, and the one row it
 * adds to the list. The notice test checks that a teacher's post shows, read-only, to a student.
 */
package com.app.mschooling.student.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.application.ApplicationActivity;
import com.app.mschooling.common.complain.ComplaintActivity;
import com.app.mschooling.common.gallery.StudentTeacherGalleryActivity;
import com.app.mschooling.common.notice.NoticeActivity;
import com.app.mschooling.home.HomeActivity;
import com.app.mschooling.network.BaseTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StudentHomeAdapterTest extends BaseTest {

    @Test
    public void tilesOpenTheirScreensOrComingSoon() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("0000005", "student123")).setup().get();
        Class<?>[] screens = {StudentTeacherGalleryActivity.class, ComplaintActivity.class, NoticeActivity.class, ApplicationActivity.class};
        for (int i = 0; i < 4; i++) {
            // Positions 3 to 6 map in order to the screens array, and i + 3 keeps the two aligned.
            tile(home, i + 3);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Position 7 starts no screen and only shows a toast.
        tile(home, 7);
        assertEquals("Coming soon!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void complaintIsSentAndListed() {
        sendAndList(4, ComplaintActivity.class, "CLEANLINESS", "Enter Complaint", "Complaint sent successfully");
    }

    @Test
    public void applicationIsSentAndListed() {
        sendAndList(6, ApplicationActivity.class, "FAMILY FUNCTION", "Enter Application", "Application sent successfully");
    }

    /**
     * tile is the home position that opens screen. reason is the text expected for spinner index
     * 1. empty is the toast for a missing description, and sent is the success toast.
     */
    void sendAndList(int tile, Class<? extends Activity> screen, String reason, String empty, String sent) {
        Activity a = open("0000005", "student123", tile, screen);
        ((Spinner) a.findViewById(R.id.reason)).setSelection(1);
        // With no description the submit is refused with a toast, so no network is run for it.
        a.findViewById(R.id.submit).performClick();
        assertEquals(empty, ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.description)).setText("Please help");
        a.findViewById(R.id.submit).performClick();
        runNetwork();
        assertEquals(sent, ShadowToast.getTextOfLatestToast());
        // This student's list starts empty, so after one send it holds exactly one row. For
        // example, "CLEANLINESS (…)\nPlease help", where the part in brackets is not checked.
        ListView list = a.findViewById(R.id.list);
        assertEquals(1, list.getCount());
        String row = (String) list.getItemAtPosition(0);
        assertTrue(row, row.startsWith(reason + " (") && row.endsWith(")\nPlease help"));
    }

    @Test
    public void teacherPostsNoticeStudentOnlyReads() {
        Activity a = open("0000004", "teacher123", 5, NoticeActivity.class);
        ((TextView) a.findViewById(R.id.noticeTitle)).setText("Holiday");
        ((TextView) a.findViewById(R.id.description)).setText("Closed on Friday");
        a.findViewById(R.id.submit).performClick();
        runNetwork();
        assertEquals("Notice posted successfully", ShadowToast.getTextOfLatestToast());

        // Stub data lasts for the whole test, so the student sees the new notice beside one
        // already seeded. That makes two rows, with the new one at position 0.
        a = open("0000005", "student123", 5, NoticeActivity.class);
        // For a student the posting form is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.form).getVisibility());
        ListView list = a.findViewById(R.id.list);
        assertEquals(2, list.getCount());
        String row = (String) list.getItemAtPosition(0);
        // The part in brackets must end with the poster's name, here the teacher who posted.
        assertTrue(row, row.startsWith("Holiday (") && row.endsWith(", Sunita Desai)\nClosed on Friday"));
    }

    @Test
    public void galleryShowsTheSeededImages() throws Exception {
        Activity a = open("0000005", "student123", 3, StudentTeacherGalleryActivity.class);
        GridView grid = a.findViewById(R.id.grid);
        // Four seeded images fill the grid, so the no-image view stays hidden.
        assertEquals(4, grid.getCount());
        assertEquals(View.GONE, a.findViewById(R.id.noImage).getVisibility());
        // Glide loads the seeded picture off the main thread
        ImageView image = (ImageView) grid.getChildAt(0);
        // Polls up to 200 times at 10 ms, about two seconds in all. The main looper is idled each
        // time so Glide's result can be set on the view.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    /** Logs in, taps a tile of the home and opens the screen it starts. */
    Activity open(String id, String password, int position, Class<? extends Activity> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login(id, password)).setup().get();
        tile(home, position);
        // The screen is built from the intent the tile started. runNetwork then completes its
        // first load before the screen is returned.
        Activity a = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
        runNetwork();
        return a;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
     * positions used must be on screen.
     */
    static void tile(HomeActivity home, int position) {
        ((RecyclerView) home.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
