// Stand-in for Firebase (not served here): plain working replacement of the members the app calls.
// Files are stored under the app's files dir, in the folder "storage".
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        // Firebase would point at the app's cloud bucket instead.
        return new StorageReference(new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "storage"));
    }
}
