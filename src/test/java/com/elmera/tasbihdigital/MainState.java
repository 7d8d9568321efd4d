package com.elmera.tasbihdigital;

import androidx.appcompat.app.AppCompatDelegate;

/** MainActivity's static state and the night mode, as a fresh start of the app has them. */
public final class MainState {
    private MainState() {
    }

    /**
     * Static fields keep their values from one test to the next, so each test calls this first to
     * start from a cold app.
     */
    public static void reset() {
        MainActivity.counter = 0;
        MainActivity.currentZikr = null;
        MainActivity.adDialogShowing = false;
        MainActivity.needsRecreate = false;
        MainActivity.needsBillingReset = false;
        MainActivity.returnedFromBilling = false;
        MainActivity.pendingBillingRefresh = false;
        MainActivity.soundReloadPending = false;
        // The default night mode is process-wide too, so a test that changes it would otherwise
        // pass it on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
