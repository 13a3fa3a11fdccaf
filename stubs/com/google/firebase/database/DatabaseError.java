package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database's error type, which ValueEventListener.onCancelled
 * takes. The database in this process never cancels a listener, so it makes none.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
