/*
 * Persists the volume-key switch. Every check change stores the new boolean in the ToggleStore
 * held by AppSettings, under the key in its isUseVolumeKey field.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elmera.tasbihdigital.SettingActivity;

import app.ui.AppSettings;
import vibration.ToggleStore;

public final class VolumeKeyToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity settingActivity;

    public VolumeKeyToggleListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingActivity settingActivity = this.settingActivity;
        AppSettings settingsManager = settingActivity.getSettingsManager();
        ToggleStore toggleStore = settingsManager.prefs;
        // With no ToggleStore set, the toggle is ignored and nothing is written.
        if (toggleStore != null) {
            toggleStore.putBoolean(settingsManager.isUseVolumeKey, isChecked);
        }
    }
}
