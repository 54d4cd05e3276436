// Stand-in for Firebase Realtime Database's DataSnapshot (the real client is not served): a copy of
// one node of the in-process tree as it was when a listener was told of it.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataSnapshot {

    private final String key;
    private final JsonElement value;
    private final Gson gson;

    DataSnapshot(String key, JsonElement value, Gson gson) {
        this.key = key;
        this.value = value;
        this.gson = gson;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /** The node read back as the given type (a bean from its map of fields), or null if absent. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : gson.fromJson(value, valueType);
    }

    /** The children in key order: integer keys first by number, then the others as text. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            List<String> keys = new ArrayList<>(value.getAsJsonObject().keySet());
            Collections.sort(keys, KEY_ORDER);
            for (String childKey : keys) {
                children.add(new DataSnapshot(childKey, value.getAsJsonObject().get(childKey), gson));
            }
        }
        return children;
    }

    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInt(a);
            Integer y = asInt(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
