// Stands in for FirebaseApp, here only for its BackgroundStateChangeListener type.
package com.google.firebase;

public class FirebaseApp {
    public interface BackgroundStateChangeListener {
        void onBackgroundStateChanged(boolean background);
    }
}
