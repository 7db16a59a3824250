// Stand-in for Firebase (not served here): plain working replacement of the members the app calls.
// The data lives in memory: a tree of nodes addressed by child paths.
package com.google.firebase.database;

public class FirebaseDatabase {
    static final FirebaseDatabase database = new FirebaseDatabase();
    final DatabaseReference root = new DatabaseReference(null, null);

    public static FirebaseDatabase getInstance() {
        return database;
    }

    public DatabaseReference getReference() {
        return root;
    }
}
