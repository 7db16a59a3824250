/*
 * Tests the add event screen. It starts on today's date; a day picked on the calendar changes the
 * date and lists that day's events. Titles are refused when blank or when they duplicate a listed
 * one, ignoring case and surrounding spaces. A submit reloads the list from the server, and a
 * second submit with nothing new is refused.
 */
package com.app.mschooling.common.events;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.CalendarView;

import com.app.mschooling.R;
import com.app.mschooling.menu.setting.base.SettingTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddEventFragmentTest extends SettingTest {

    @Test
    public void showsThePickedDatesEventsAndAddsNewOnes() {
        open(R.id.addEvent);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "|", texts(R.id.date));
        // 15 February 2025 tapped, as the calendar reports it
        CalendarView c = (CalendarView) ((ViewGroup) screen.findViewById(R.id.calendar)).getChildAt(0);
        // The listener is read from the calendar's delegate by reflection so the test can call it
        // as a tap would; the month argument is zero-based, so 1 shows as 02.
        ReflectionHelpers.<CalendarView.OnDateChangeListener>getField(ReflectionHelpers.getField(c, "mDelegate"), "mOnDateChangeListener")
                .onSelectedDayChange(c, 2025, 1, 15);
        assertEquals("15/02/2025|", texts(R.id.date));
        assertEquals("1|Sports Day|X|", texts(R.id.events));
        add(R.id.eventTitle, " ", "Enter Event");
        add(R.id.eventTitle, "sports DAY", "Event Already Added");
        add(R.id.eventTitle, "Prize Day", null);
        add(R.id.eventTitle, "prize day ", "Event Already Added");
        click(R.id.submit);
        assertEquals("Event added successfully", ShadowToast.getTextOfLatestToast());
        // reloaded; a loaded event sent again would show twice
        assertEquals("1|Sports Day|X|2|Prize Day|X|", texts(R.id.events));
        click(R.id.submit);
        ok("You have added any event");
    }
}
