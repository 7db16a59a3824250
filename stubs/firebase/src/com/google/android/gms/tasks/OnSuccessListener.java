// Stand-in for Firebase (not served here): plain working replacement of the members the app calls.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
