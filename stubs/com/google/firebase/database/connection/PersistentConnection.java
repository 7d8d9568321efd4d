// Stands in for the Firebase Realtime Database's internal PersistentConnection interface.
package com.google.firebase.database.connection;

public interface PersistentConnection {
    void interrupt(String reason);

    void resume(String reason);
}
