/*
 * Opens the profile as admin, teacher and student in turn and checks the fields each role fills
 * and the layouts it hides. open() logs in before building the activity, then runs the network so
 * the loaded profile is on screen.
 */
package com.app.mschooling.menu.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.network.BaseTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyProfileActivityTest extends BaseTest {

    @Test
    public void profileIsFilledPerRole() {
        Activity p = open("0000001", "admin123");
        assertText(p, R.id.name, "Asha Rao", R.id.tvDetailer, "Creater", R.id.detailer, "Asha Rao", R.id.role, "ADMIN");
        assertEquals(View.GONE, p.findViewById(R.id.classLayout).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.fatherNameLayout).getVisibility());

        p = open("0000004", "teacher123");
        assertText(p, R.id.name, "Sunita Desai", R.id.tvDetailer, "Detailer", R.id.fatherName, "Anil Desai", R.id.status, "ENABLE");
        assertEquals(View.GONE, p.findViewById(R.id.motherNameLayout).getVisibility());

        p = open("0000005", "student123");
        assertText(p, R.id.name, "Arjun Patil", R.id.clazz, "CLASS 2", R.id.motherName, "Neha Patil", R.id.role, "STUDENT");
        assertEquals(View.VISIBLE, p.findViewById(R.id.mainLayout).getVisibility());
    }

    /** Logs in and opens the profile. */
    Activity open(String id, String password) {
        login(id, password);
        Activity p = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        runNetwork();
        return p;
    }

    /**
     * Takes view ids and expected texts in alternating pairs; an odd count reads past the end and
     * throws, and a non-Integer id fails the cast.
     */
    static void assertText(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2)
            assertEquals(idText[i + 1], ((TextView) a.findViewById((Integer) idText[i])).getText().toString());
    }
}
