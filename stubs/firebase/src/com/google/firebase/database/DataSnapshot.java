// Stand-in for Firebase (not served here): plain working replacement of the members the app calls.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    final DatabaseReference node;

    DataSnapshot(DatabaseReference node) {
        this.node = node;
    }

    public String getKey() {
        return node.key;
    }

    /**
     * A leaf's value, a map of the children's values, or null for an empty node.
     */
    public Object getValue() {
        if (node.value != null) return node.value;
        Map<String, Object> map = new LinkedHashMap<>();
        for (DataSnapshot child : getChildren()) {
            if (child.getValue() != null) map.put(child.getKey(), child.getValue());
        }
        return map.isEmpty() ? null : map;
    }

    public <T> T getValue(Class<T> type) {
        // Only casts in this stub, where Firebase maps the data onto the class's fields.
        return type.cast(getValue());
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        for (DatabaseReference child : node.children.values()) list.add(new DataSnapshot(child));
        return list;
    }
}
