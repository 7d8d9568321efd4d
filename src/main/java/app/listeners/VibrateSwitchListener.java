package app.listeners;

import android.widget.CompoundButton;

import com.elmera.tasbihdigital.SettingActivity;

import app.ui.AppSettings;
import common.SliderDelegate;
import vibration.ToggleStore;

/**
 * Saves the vibrate-on-touch setting and enables the three vibration-strength sliders only while
 * the switch is on.
 */
public final class VibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;
    public final SliderDelegate sliderVibrateNormal;
    public final SliderDelegate sliderVibrateTarget;
    public final SliderDelegate sliderVibrateLongPress;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingActivity settingActivity = this.activity;
        SliderDelegate sliderDelegate = this.sliderVibrateNormal;
        SliderDelegate sliderDelegate2 = this.sliderVibrateTarget;
        SliderDelegate sliderDelegate3 = this.sliderVibrateLongPress;
        int i = SettingActivity.DEFAULT_POSITION;
        AppSettings settingsManager = settingActivity.getSettingsManager();
        ToggleStore toggleStore = settingsManager.prefs;
        // When the preference store is null the value is not saved, but the sliders are still
        // updated to match the switch.
        if (toggleStore != null) {
            toggleStore.putBoolean(settingsManager.vibrateOnTouchKey, z);
        }
        SettingActivity.getSliderVibrateNormal(sliderDelegate).setEnabled(z);
        SettingActivity.getSliderVibrateTarget(sliderDelegate2).setEnabled(z);
        SettingActivity.getSliderVibrateLongPress(sliderDelegate3).setEnabled(z);
    }

    public VibrateSwitchListener(SettingActivity settingActivity, SliderDelegate sliderDelegate, SliderDelegate sliderDelegate2, SliderDelegate sliderDelegate3) {
        this.activity = settingActivity;
        this.sliderVibrateNormal = sliderDelegate;
        this.sliderVibrateTarget = sliderDelegate2;
        this.sliderVibrateLongPress = sliderDelegate3;
    }
}
