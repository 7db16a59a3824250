/*
 * Stores the AppUser as one JSON string under a single key and rebuilds it with Gson on every
 * read, so each caller gets its own object.
 */
package com.app.mschooling.utils;

import android.content.Context;

import com.app.mschooling.network.ApiCallService;
import com.google.gson.Gson;

/**
 * Keeps the session's AppUser across screens, as JSON in SharedPreferences.
 */
public class LocalRepositories {

    /**
     * Never null: before anything is saved it answers an empty AppUser.
     */
    public static AppUser getAppUser(Context context) {
        String json = context.getSharedPreferences(ApiCallService.Action.PREFS_APP_USER, Context.MODE_PRIVATE)
                .getString("app_user", null);
        // Gson answers null for a missing string, which is turned into a fresh AppUser.
        AppUser appUser = new Gson().fromJson(json, AppUser.class);
        return appUser == null ? new AppUser() : appUser;
    }

    public static void saveAppUser(Context context, AppUser appUser) {
        // commit writes synchronously, so a read right after it, such as the next request's token
        // lookup, sees the new value.
        context.getSharedPreferences(ApiCallService.Action.PREFS_APP_USER, Context.MODE_PRIVATE).edit()
                .putString("app_user", new Gson().toJson(appUser)).commit();
    }
}
