/*
 * Drives the class picker as an admin: after the list loads, a search narrows it to one class, and
 * tapping that row returns RESULT_OK with the class name and id joined by a comma in the "class"
 * extra, then finishes.
 */
package com.app.mschooling.admin.home.students.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.mschooling.R;
import com.app.mschooling.admin.home.students.StudentScreens;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdminClassListActivityTest extends StudentScreens {

    @Test
    public void searchAndPickReturnsNameAndId() {
        home();
        host = Robolectric.buildActivity(AdminClassListActivity.class).setup().get();
        runNetwork();
        type(R.id.search, "class 3");
        // mFilteredList is read statically from the adapter, so this counts the search result
        // itself rather than views on screen.
        assertEquals(1, AdminClassListAdapter.mFilteredList.size());
        row(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("CLASS 3,C3", shadowOf(host).getResultIntent().getStringExtra("class"));
        assertTrue(host.isFinishing());
    }
}
