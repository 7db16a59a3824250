/*
 * Keeps the most recently made progress dialog in a static field so that setDismiss can close it
 * from anywhere.
 */
package com.app.mschooling.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a server call runs.
 */
public class MyProgressDialog {
    static ProgressDialog dialog;

    public static ProgressDialog getInstance(Context context) {
        // Each call replaces the stored dialog, so setDismiss closes only the latest one made.
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        return dialog;
    }

    public static void setDismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
