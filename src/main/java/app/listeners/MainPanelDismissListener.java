/*
 * When the dialog it is attached to closes, asks the main screen to recompute ad visibility; the
 * activity is held only for that one call.
 */
package app.listeners;

import android.content.DialogInterface;

import com.elmera.tasbihdigital.MainActivity;

public final class MainPanelDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainPanelDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        mainActivity.updateAdVisibility();
    }
}
