/*
 * Shows a platform CalendarView that fills this layout's width and turns day picks into dd/MM/yyyy
 * strings for one DateListener. The listener hears today's date at once and then every later pick,
 * so its first date comes before the user touches the calendar.
 */
package com.app.mschooling.calenderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A calendar that reports the picked date as dd/MM/yyyy.
 */
public class CustomCalendarView extends LinearLayout {
    /** While true, a picked date takes new events (set by the settings' Events row). */
    public static boolean enableMark;

    CalendarView calendar;

    public interface DateListener {
        void onDate(String date);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = new CalendarView(context);
        addView(calendar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Reports today at once, then every picked date. */
    public void setDateListener(final DateListener listener) {
        // Today is sent before the change listener is set, so a caller's callback runs once inside
        // this call. Locale.US keeps the digits ASCII, so this string and the strings built below
        // compare equal as plain text.
        listener.onDate(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int day) {
                // CalendarView months count from zero, so month 0 prints as 01; day 5 is padded to
                // 05 and the year to four digits, which matches the dd/MM/yyyy pattern above.
                listener.onDate(String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year));
            }
        });
    }
}
