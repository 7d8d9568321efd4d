/*
 * Pauses the persistent database connection while the app is in the background and resumes it on
 * return. Both calls pass the same reason string, so resume lifts the interrupt this listener
 * added.
 */
package app.billing;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.connection.PersistentConnection;

public final class BackgroundStateListener implements FirebaseApp.BackgroundStateChangeListener {
    public final PersistentConnection connection;

    public BackgroundStateListener(PersistentConnection connection) {
        this.connection = connection;
    }

    @Override // com.google.firebase.FirebaseApp.BackgroundStateChangeListener
    public final void onBackgroundStateChanged(boolean isBackground) {
        if (isBackground) {
            this.connection.interrupt("app_in_background");
        } else {
            this.connection.resume("app_in_background");
        }
    }
}
