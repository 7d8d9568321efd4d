// Stands in for the Firebase Realtime Database DatabaseError: why a listener was cancelled. The
// in-memory database has no access rules, so it never cancels a listener.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
