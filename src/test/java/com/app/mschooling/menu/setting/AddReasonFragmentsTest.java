/*
 * Runs the same check on both reason screens, in turn. check() adds a reason before the load
 * replies and expects it first, trimmed and upper-cased. Blanks and case-insensitive duplicates of
 * loaded or new reasons are refused. It then submits and reopens to find the new reason last, and
 * a second submit with nothing new is refused.
 */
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
        check(R.id.addComplaintReason, "BULLYING", "CLEANLINESS");
        check(R.id.addApplicationReason, "SICK LEAVE", "FAMILY FUNCTION");
    }

    void check(int row, String first, String second) {
        // a reason added before the load's reply stays
        beforeTheLoad(row);
        add(R.id.reason, " late bus ", null);
        assertEquals("1|LATE BUS|X|2|" + first + "|X|3|" + second + "|X|", texts(R.id.recyclerView));
        add(R.id.reason, "  ", "Enter Reason");
        add(R.id.reason, first.toLowerCase(), "Reason Already Added");
        add(R.id.reason, "Late Bus", "Reason Already Added");
        click(R.id.submit);
        // only the new reason is sent; the screen still lists all three
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        ok("Reason added successfully");
        click(row);
        assertEquals("1|" + first + "|X|2|" + second + "|X|3|LATE BUS|X|", texts(R.id.recyclerView));
        click(R.id.submit);
        ok("You have added any reason");
        // Back returns to the settings list so the next call can tap its own row.
        screen.onBackPressed();
    }
}
