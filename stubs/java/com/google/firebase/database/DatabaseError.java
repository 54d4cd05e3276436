// Stand-in for Firebase Realtime Database's DatabaseError (the real client is not served). The
// in-process store never cancels a listener, so none is made; it exists for onCancelled.
package com.google.firebase.database;

public class DatabaseError {
}
