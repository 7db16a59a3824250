package com.app.mschooling.calenderview;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class CustomCalendarView {
    public static boolean enableMark;
}
