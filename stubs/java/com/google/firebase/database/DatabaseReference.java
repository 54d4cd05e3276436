// Stand-in for Firebase Realtime Database's DatabaseReference (the real client is not served): a
// path into the in-process tree of FirebaseDatabase, to write values and listen to them.
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** A child path; "a/b" goes down two levels. */
    public DatabaseReference child(String pathString) {
        StringBuilder childPath = new StringBuilder(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.append(childPath.length() == 0 ? "" : "/").append(key);
            }
        }
        return new DatabaseReference(database, childPath.toString());
    }

    /** A new child under a key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /** Stores the value (a bean is kept as the map of its fields). */
    public void setValue(Object value) {
        database.write(path, database.gson.toJsonTree(value));
    }

    /** The listener gets the current value first, then the value after every change below it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }
}
