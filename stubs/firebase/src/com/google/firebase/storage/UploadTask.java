// Stand-in for Firebase (not served here): plain working replacement of the members the app calls.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * An upload that has already finished: listeners hear its outcome later, on the main thread, as
 * from the real service.
 */
public class UploadTask {
    final Uri url;
    final Exception error;
    final Handler main = new Handler(Looper.getMainLooper());

    UploadTask(Uri url, Exception error) {
        this.url = url;
        this.error = error;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<TaskSnapshot> listener) {
        if (error == null) main.post(() -> listener.onSuccess(new TaskSnapshot()));
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        if (error != null) main.post(() -> listener.onFailure(error));
        return this;
    }

    public class TaskSnapshot {
        public Uri getDownloadUrl() {
            // Firebase gives an https download address here; this stub gives the local file URI
            // instead.
            return url;
        }
    }
}
