package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database's error type, which ValueEventListener.onCancelled
 * takes. The database in this process never cancels a listener.
 */
public class DatabaseError {
}
