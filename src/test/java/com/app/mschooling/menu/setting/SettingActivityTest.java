/*
 * Uses no login and no shared base, unlike the other settings tests: it builds the settings
 * activity directly and checks that each of its seven rows exists and is visible.
 */
package com.app.mschooling.menu.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.app.mschooling.R;
import com.app.mschooling.menu.setting.base.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsShowTheirRows() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int id : new int[]{R.id.generate_qr_code, R.id.addSubject, R.id.addClass, R.id.addComplaintReason,
                R.id.addApplicationReason, R.id.theme, R.id.addEvent}) {
            View row = activity.findViewById(id);
            // Checked before visibility so a missing row fails plainly instead of with a null
            // pointer.
            assertNotNull(row);
            assertEquals(View.VISIBLE, row.getVisibility());
        }
    }
}
