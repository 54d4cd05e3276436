// Stand-in for Firebase Realtime Database's ValueEventListener (the real client is not served):
// told, on the main looper, of a node's value when it is added and after each change.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
