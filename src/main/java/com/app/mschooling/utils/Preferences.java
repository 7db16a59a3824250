/*
 * Wraps one private SharedPreferences file with a getter and setter for each of three strings, and
 * any unset value reads as an empty string. A new wrapper per getInstance costs little, because
 * all wrappers share the same file, and apply makes a value visible to reads in this process at
 * once while writing it to disk later.
 */
package com.app.mschooling.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings of the logged-in session: the school's server, the school and the user's role.
 */
public class Preferences {
    SharedPreferences prefs;

    Preferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static Preferences getInstance(Context context) {
        return new Preferences(context);
    }

    public String getBaseUrl() {
        return prefs.getString("base_url", "");
    }

    public void setBaseUrl(String baseUrl) {
        prefs.edit().putString("base_url", baseUrl).apply();
    }

    public String getSchoolId() {
        return prefs.getString("school_id", "");
    }

    public void setSchoolId(String schoolId) {
        prefs.edit().putString("school_id", schoolId).apply();
    }

    public String getROLE() {
        return prefs.getString("role", "");
    }

    public void setROLE(String role) {
        prefs.edit().putString("role", role).apply();
    }
}
