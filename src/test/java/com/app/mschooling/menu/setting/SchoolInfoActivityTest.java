/*
 * Opens school info through the home's options menu, whose second item starts it, and builds that
 * activity from the started intent; the logged-in school's name, code and admin name must fill the
 * fields.
 */
package com.app.mschooling.menu.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import com.app.mschooling.R;
import com.app.mschooling.menu.setting.base.SettingTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class SchoolInfoActivityTest extends SettingTest {

    @Test
    public void showsTheLoggedInSchool() {
        home();
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        home.onOptionsItemSelected(menu.getItem(1));
        screen = Robolectric.buildActivity(SchoolInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Green Valley School|", texts(R.id.schoolName));
        assertEquals("GVS-01|", texts(R.id.code));
        assertEquals("Asha Rao|", texts(R.id.adminName));
    }
}
