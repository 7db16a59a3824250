// Stand-in for Firebase (not served here): plain working replacement of the members the app calls.
// The data lives in memory: a tree of nodes addressed by child paths, seeded on each launch from
// stubs/firebase/data.json.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public class FirebaseDatabase {
    static final FirebaseDatabase database = new FirebaseDatabase();
    final DatabaseReference root = new DatabaseReference(null, null);

    FirebaseDatabase() {
        // Reads a local file with no FirebaseApp needed, unlike Firebase.
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/firebase/data.json"))) {
            // Gson makes every number a Double, where Firebase returns whole numbers as Long.
            seed(root, new Gson().fromJson(r, Map.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A map becomes child nodes, anything else a leaf value. */
    static void seed(DatabaseReference node, Object value) {
        if (!(value instanceof Map)) {
            node.value = value;
            return;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) seed(node.child((String) entry.getKey()), entry.getValue());
    }

    public static FirebaseDatabase getInstance() {
        return database;
    }

    public DatabaseReference getReference() {
        return root;
    }
}
