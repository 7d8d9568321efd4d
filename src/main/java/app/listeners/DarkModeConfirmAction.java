/*
 * Applies the night-mode choice when the dialog's positive button is pressed. It maps the on and
 * off radio buttons to a mode, falling back to follow-the-system. It then saves a mask-changed
 * flag and the mode to settings, refreshes the theme label and applies the mode app-wide. Last, it
 * dismisses the dialog it was given.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.elmera.tasbihdigital.MainActivity;

import kotlin.Unit;
import functions.DialogAction;
import app.ui.AppSettings;
import lambdas.LazyValue;
import androidx.appcompat.app.AppCompatDelegate;
import vibration.ToggleStore;

public final class DarkModeConfirmAction extends LazyValue implements DialogAction<AlertDialog, Unit> {
    public final MaterialRadioButton onRadio;
    public final MaterialRadioButton offRadio;
    public final MainActivity activity;

    public DarkModeConfirmAction(MaterialRadioButton onRadio, MaterialRadioButton offRadio, MainActivity activity) {
        this.onRadio = onRadio;
        this.offRadio = offRadio;
        this.activity = activity;
    }

    @Override
    public final void invoke(Object it) {
        AlertDialog dialog = (AlertDialog) it;
        final int mode;
        // When neither on nor off is checked, the choice falls to follow-the-system.
        if (onRadio.isChecked()) {
            mode = AppCompatDelegate.MODE_NIGHT_YES;
        } else if (offRadio.isChecked()) {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
        } else {
            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }

        AppSettings maskSettings = activity.getPrefs();
        ToggleStore maskPrefs = maskSettings.prefs;
        if (maskPrefs != null) {
            // The mask-changed flag is stored as true on every apply, even when the chosen mode
            // equals the saved one.
            maskPrefs.save(maskSettings.isChangeMaskKey, true);
        }
        AppSettings nightSettings = activity.getPrefs();
        ToggleStore nightPrefs = nightSettings.prefs;
        if (nightPrefs != null) {
            nightPrefs.save(nightSettings.nightModeAtKey, mode);
        }

        activity.updateThemeLabel();
        // setDefaultNightMode can recreate running activities. Both preferences and the label are
        // already written by this point.
        AppCompatDelegate.setDefaultNightMode(mode);

        dialog.dismiss();
    }
}
