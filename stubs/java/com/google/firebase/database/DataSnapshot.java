// Stand-in for Firebase Realtime Database's DataSnapshot (the real client is not served): a copy of
// one node of the in-process tree as it was when a listener was told of it.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataSnapshot {

    private final JsonElement value;
    private final Gson gson;

    DataSnapshot(JsonElement value, Gson gson) {
        this.value = value;
        this.gson = gson;
    }

    /** The node read back as the given type (a bean from its map of fields), or null if absent. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : gson.fromJson(value, valueType);
    }

    /** The children in key order (pushed children oldest first). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            List<String> keys = new ArrayList<>(value.getAsJsonObject().keySet());
            Collections.sort(keys);
            for (String childKey : keys) {
                children.add(new DataSnapshot(value.getAsJsonObject().get(childKey), gson));
            }
        }
        return children;
    }
}
