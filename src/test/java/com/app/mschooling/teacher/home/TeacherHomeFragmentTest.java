/*
 * Logs in as a teacher and builds the home from the login intent. It checks the slide count, the
 * number of laid-out tiles, and that the info and profile buttons start AboutUsActivity and
 * MyProfileActivity.
 */
package com.app.mschooling.teacher.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.app.mschooling.R;
import com.app.mschooling.home.HomeActivity;
import com.app.mschooling.menu.AboutUsActivity;
import com.app.mschooling.menu.profile.MyProfileActivity;
import com.app.mschooling.network.BaseTest;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TeacherHomeFragmentTest extends BaseTest {

    @Test
    public void homeShowsSlidesTilesInfoAndProfile() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("0000004", "teacher123")).setup().get();
        // The slide count is read from the pager indicator, which has one child per slide.
        assertEquals(4, ((SliderLayout) home.findViewById(R.id.slider)).getPagerIndicator().getChildCount());
        // getChildCount counts only laid-out rows, so this number also depends on the screen size
        // the test runs with.
        assertEquals(16, ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildCount());
        home.findViewById(R.id.info).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.profile).performClick();
        assertEquals(MyProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
