/*
 * Checks that each option row on the settings screen, reached through the theme row, puts its own
 * fragment into frame_container. Taps go through SettingTest's click, so pending network work is
 * run after each one.
 */
package com.app.mschooling.menu.setting.base;

import static org.junit.Assert.assertEquals;

import com.app.mschooling.R;
import com.app.mschooling.admin.qrcode.GenerateQRCodeFragment;
import com.app.mschooling.common.events.AddEventFragment;
import com.app.mschooling.menu.setting.AddApplicationReasonFragment;
import com.app.mschooling.menu.setting.AddClassFragment;
import com.app.mschooling.menu.setting.AddComplaintReason;
import com.app.mschooling.menu.setting.add_subject.ClassWithSubjectListFragment;

import org.junit.Test;

public class SettingOptionFragmentTest extends SettingTest {

    @Test
    public void everyRowOpensItsScreen() {
        open(R.id.theme);
        assertEquals(SettingOptionFragment.class, shown().getClass());
        // Rows and screens are paired by index, so the two arrays must keep the same order and
        // length.
        int[] rows = {R.id.generate_qr_code, R.id.addSubject, R.id.addClass, R.id.addComplaintReason, R.id.addApplicationReason, R.id.addEvent};
        Class<?>[] screens = {GenerateQRCodeFragment.class, ClassWithSubjectListFragment.class, AddClassFragment.class,
                AddComplaintReason.class, AddApplicationReasonFragment.class, AddEventFragment.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i], shown().getClass());
            // Back pops the option screen so the next row is on the settings list again.
            // runNetwork then runs any call that the return starts.
            screen.onBackPressed();
            runNetwork();
        }
    }

    /**
     * The fragment now held in the activity's frame_container, or null when none is there.
     */
    Object shown() {
        return screen.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }
}
