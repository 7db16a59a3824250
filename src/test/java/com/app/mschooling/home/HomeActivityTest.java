/*
 * Checks the home screen for each role. As admin, tiles start the student, teacher and setting
 * activities, while add student and classes swap fragments into the frame container and hide the
 * admin tiles until back is pressed. As teacher, the tiles stay gone and the teacher home fragment
 * shows. As student, the options menu opens three screens in order, and its fourth item logs out,
 * clearing the stored role and token and finishing the home.
 */
package com.app.mschooling.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.admin.home.students.AdminStudentActivity;
import com.app.mschooling.admin.home.teacher.AdminTeacherActivity;
import com.app.mschooling.menu.AboutUsActivity;
import com.app.mschooling.menu.profile.MyProfileActivity;
import com.app.mschooling.menu.profile.ProfileUpdateFragment;
import com.app.mschooling.menu.setting.SchoolInfoActivity;
import com.app.mschooling.menu.setting.base.SettingActivity;
import com.app.mschooling.menu.setting.class_list.ClassListFragment;
import com.app.mschooling.network.BaseTest;
import com.app.mschooling.teacher.home.TeacherHomeFragment;
import com.app.mschooling.user.LoginActivity;
import com.app.mschooling.utils.LocalRepositories;
import com.app.mschooling.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class HomeActivityTest extends BaseTest {

    @Test
    public void adminTilesOpenTheirScreens() {
        // Here login's result is the intent the home is built from, so the logged-in role decides
        // which home appears.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("0000001", "admin123")).setup().get();
        assertStarts(home, R.id.students, AdminStudentActivity.class);
        assertStarts(home, R.id.teachers, AdminTeacherActivity.class);
        assertStarts(home, R.id.settings, SettingActivity.class);

        home.findViewById(R.id.addStudent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ProfileUpdateFragment);
        assertEquals(View.GONE, home.findViewById(R.id.adminTiles).getVisibility());
        ((TextView) home.findViewById(R.id.firstName)).setText("Kiran");
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.adminTiles).getVisibility());
        // each tap opens a new, empty form
        home.findViewById(R.id.addStudent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) home.findViewById(R.id.firstName)).getText().toString());
        home.onBackPressed();

        home.findViewById(R.id.classes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ClassListFragment);
    }

    /**
     * Taps a tile and compares the class of the next started activity; each call takes that intent
     * off the queue, so checks must follow the order of the taps.
     */
    void assertStarts(HomeActivity home, int tile, Class<?> screen) {
        home.findViewById(tile).performClick();
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teacherGetsTheTeacherHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("0000004", "teacher123")).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.adminTiles).getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof TeacherHomeFragment);
    }

    @Test
    public void menuOpensScreensAndLogsOut() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("0000005", "student123")).setup().get();
        // The menu is filled by the activity's own onCreateOptionsMenu, so items are read by
        // position in the app's order.
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        Class<?>[] screens = {MyProfileActivity.class, SchoolInfoActivity.class, AboutUsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            home.onOptionsItemSelected(menu.getItem(i));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The fourth item logs out: afterwards the stored role is empty, the user's token is null
        // and a login screen has been started.
        home.onOptionsItemSelected(menu.getItem(3));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", Preferences.getInstance(home).getROLE());
        assertEquals(null, LocalRepositories.getAppUser(home).getAuth_token());
        assertTrue(home.isFinishing());
    }
}
