// Stand-in for Firebase Realtime Database (no registry serves it here): the in-memory database
// never cancels a read, so nothing creates one.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
