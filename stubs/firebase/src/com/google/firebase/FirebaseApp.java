// Stand-in for Firebase (not served here): plain working replacement of the members the app calls.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    static FirebaseApp app;
    final Context context;

    FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        app = new FirebaseApp(context.getApplicationContext());
        return app;
    }

    public static FirebaseApp getInstance() {
        // Null before initializeApp in this stub, where Firebase throws IllegalStateException.
        return app;
    }

    public Context getApplicationContext() {
        return context;
    }
}
