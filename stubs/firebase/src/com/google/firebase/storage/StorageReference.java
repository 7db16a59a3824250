// Stand-in for Firebase (not served here): plain working replacement of the members the app calls.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    /**
     * Copies the content behind uri to this reference's file; the task answers the file: URL.
     */
    public UploadTask putFile(Uri uri) {
        file.getParentFile().mkdirs();
        // Firebase uploads to Cloud Storage in the background; this stub copies into a local file
        // before returning.
        try (InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            return new UploadTask(null, e);
        }
        return new UploadTask(Uri.fromFile(file), null);
    }
}
