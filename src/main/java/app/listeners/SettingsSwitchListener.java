/*
 * Settings switch handler that stores the sound-effect preference under useSoundEffectKey and
 * shows or hides the tone layout to match the switch.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elmera.tasbihdigital.SettingActivity;

import app.ui.AppSettings;
import vibration.ToggleStore;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingActivity settingActivity = this.activity;
        AppSettings settingsManager = settingActivity.getSettingsManager();
        ToggleStore toggleStore = settingsManager.prefs;
        // Without a preference store the choice is not saved, but the tone layout still follows
        // the switch.
        if (toggleStore != null) {
            toggleStore.putBoolean(settingsManager.useSoundEffectKey, z);
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so turning sound off removes the tone layout from
        // the layout rather than leaving a gap.
        settingActivity.getToneLayout().setVisibility(z ? 0 : 8);
    }

    public SettingsSwitchListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
