// Stand-in for Firebase (not served here): plain working replacement of the members the app calls.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DatabaseReference {
    final DatabaseReference parent;
    final String key;
    final TreeMap<String, DatabaseReference> children = new TreeMap<>();
    final List<ValueEventListener> listeners = new ArrayList<>();
    Object value;

    DatabaseReference(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    public synchronized DatabaseReference child(String path) {
        DatabaseReference node = this;
        for (String name : path.split("/")) {
            DatabaseReference next = node.children.get(name);
            if (next == null) node.children.put(name, next = new DatabaseReference(node, name));
            node = next;
        }
        return node;
    }

    /**
     * Stores a leaf value (null removes it) and tells the listeners of this node and its parents.
     */
    public void setValue(Object value) {
        this.value = value;
        // A map stays one leaf in this stub, where Firebase splits it into child nodes.
        children.clear();
        for (DatabaseReference node = this; node != null; node = node.parent) {
            for (ValueEventListener listener : new ArrayList<>(node.listeners)) {
                listener.onDataChange(new DataSnapshot(node));
            }
        }
    }

    /**
     * The listener hears the current data at once and again after every change.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        // Called inline in this stub, where Firebase calls back later on the main thread.
        listener.onDataChange(new DataSnapshot(this));
        return listener;
    }
}
