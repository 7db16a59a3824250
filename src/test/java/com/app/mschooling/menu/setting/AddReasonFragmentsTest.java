package com.app.mschooling.menu.setting;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.app.mschooling.R;
import com.app.mschooling.menu.setting.base.SettingTest;

import org.junit.Test;

/** The complaint and application reason screens: same form, same rules. */
public class AddReasonFragmentsTest extends SettingTest {

    @Test
    public void addsOnlyNewReasonsAndTheNextLoadShowsThem() {
        open(R.id.theme);
        check(R.id.addComplaintReason, "1|BULLYING|X|2|CLEANLINESS|X|");
        check(R.id.addApplicationReason, "1|SICK LEAVE|X|2|FAMILY FUNCTION|X|");
    }

    void check(int row, String loaded) {
        click(row);
        assertEquals(loaded, texts(R.id.recyclerView));
        add(R.id.reason, "  ", "Enter Reason");
        add(R.id.reason, loaded.split("\\|")[1].toLowerCase(), "Reason Already Added");
        add(R.id.reason, " late bus ", null);
        add(R.id.reason, "Late Bus", "Reason Already Added");
        click(R.id.submit);
        // the list sent is the adapter's list: only the new reason
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        ok("Reason added successfully");
        click(row);
        assertEquals(loaded + "3|LATE BUS|X|", texts(R.id.recyclerView));
        click(R.id.submit);
        ok("You have added any reason");
        screen.onBackPressed();
    }
}
