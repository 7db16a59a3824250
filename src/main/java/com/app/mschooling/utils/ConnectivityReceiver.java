/*
 * Reports whether the device has an active, connected network, through the system
 * ConnectivityManager; no active network counts as offline. It goes through ThisApp's instance, so
 * the Application must already be created.
 */
package com.app.mschooling.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.mschooling.network.ThisApp;

/**
 * Tells whether the device has a network connection.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) ThisApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
