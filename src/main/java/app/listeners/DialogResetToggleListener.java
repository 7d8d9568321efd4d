/*
 * Saves the reset-confirmation switch of the settings screen into the settings store.
 * MainActivity.askReset reads the same key with default true, so the confirmation dialog shows
 * until the switch is turned off.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elmera.tasbihdigital.SettingActivity;

import app.ui.AppSettings;
import vibration.ToggleStore;

/**
 * Stores the switch state under "DIALOG_RESET", the key the settings screen reads it back from.
 */
public final class DialogResetToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity settingActivity;

    public DialogResetToggleListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppSettings settingsManager = settingActivity.getSettingsManager();
        ToggleStore toggleStore = settingsManager.prefs;
        // With no store the change is dropped, and the old value stays in force.
        if (toggleStore != null) {
            toggleStore.putBoolean("DIALOG_RESET", isChecked);
        }
    }
}
