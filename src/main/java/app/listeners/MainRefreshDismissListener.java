/*
 * On dialog dismissal, runs three main-screen steps in a fixed order: save the current zikr,
 * refresh ad visibility, then restore the zikr, so the save always happens before the restore.
 */
package app.listeners;

import android.content.DialogInterface;

import com.elmera.tasbihdigital.MainActivity;

public final class MainRefreshDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainRefreshDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        mainActivity.saveCurrentZikr();
        mainActivity.updateAdVisibility();
        mainActivity.restoreZikr();
    }
}
