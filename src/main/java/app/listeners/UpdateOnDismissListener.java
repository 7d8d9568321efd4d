/*
 * When its dialog is dismissed, asks the main screen to refresh ad visibility; the activity
 * reference exists only for that call.
 */
package app.listeners;

import android.content.DialogInterface;

import com.elmera.tasbihdigital.MainActivity;

public final class UpdateOnDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public UpdateOnDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        mainActivity.updateAdVisibility();
    }
}
