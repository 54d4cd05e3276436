// Stand-in for Firebase Realtime Database's FirebaseDatabase (the real client is not served): one
// in-process tree of JSON values, kept in memory for the life of the process, whose listeners are
// told of every change on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Gson gson = new Gson();
    private final JsonObject root = new JsonObject();
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushKey;

    /**
     * Unlike the real getInstance, which needs a default FirebaseApp set up first, this stub makes
     * its instance on first call without any app.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Keys that sort in the order they were made, so pushed children list oldest first. */
    synchronized String nextPushKey() {
        lastPushKey = Math.max(System.currentTimeMillis() * 1000, lastPushKey + 1);
        // The key is a dash and 19 decimal digits with no random part, unlike the real client's
        // push IDs, whose timestamp characters are followed by random characters from a
        // 64-character alphabet.
        return String.format(java.util.Locale.ROOT, "-%019d", lastPushKey);
    }

    /** Replaces the value at path (below the root) and tells the listeners. */
    synchronized void write(String path, JsonElement value) {
        String[] keys = split(path);
        JsonObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = node.get(keys[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                node.add(keys[i], next);
            }
            node = next.getAsJsonObject();
        }
        node.add(keys[keys.length - 1], value.deepCopy());
        for (Registration registration : registrations) {
            if (related(registration.path, path)) {
                dispatch(registration);
            }
        }
    }

    synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String key : split(path)) {
            if (!node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
            if (node == null) {
                return null;
            }
        }
        return node.deepCopy();
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        dispatch(registration);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.path.equals(path)) {
                registrations.remove(i);
            }
        }
    }

    private void dispatch(final Registration registration) {
        final DataSnapshot snapshot = new DataSnapshot(read(registration.path), gson);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean active;
                synchronized (FirebaseDatabase.this) {
                    active = registrations.contains(registration);
                }
                if (active) {
                    registration.listener.onDataChange(snapshot);
                }
            }
        });
    }

    private static String[] split(String path) {
        return path.split("/");
    }

    /** True when one path is the other or lies under it. */
    private static boolean related(String a, String b) {
        return a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    private static final class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
