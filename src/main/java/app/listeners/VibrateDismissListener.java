/*
 * When the vibration dialog closes, sets the settings screen's vibration summary to enabled or
 * disabled. It reads the stored touch-vibration flag back from settings rather than from the
 * dialog's views.
 */
package app.listeners;

import android.content.DialogInterface;

import com.google.android.material.textview.MaterialTextView;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.SettingActivity;

public final class VibrateDismissListener implements DialogInterface.OnDismissListener {
    public final SettingActivity activity;

    public VibrateDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        MaterialTextView textView = activity.getVibrateValue();
        boolean enabled = activity.getSettingsManager().isVibrateOnTouch();
        textView.setText(activity.getString(enabled ? R.string.enabled : R.string.disabled));
    }
}
