/*
 * Settings switch handler for vibrate-on-touch. It saves the switch state under vibrateOnTouchKey
 * and enables or disables the normal, target and long-press vibration sliders to match. The
 * sliders are looked up through SettingActivity's static getters from the LazyHolder delegates
 * handed in at construction.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elmera.tasbihdigital.SettingActivity;

import app.ui.AppSettings;
import core.LazyHolder;
import vibration.ToggleStore;

public final class VibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;
    /**
     * Each holder is passed to its matching SettingActivity getter on every change, rather than
     * the slider being kept here.
     */
    public final LazyHolder sliderVibrateNormal;
    public final LazyHolder sliderVibrateTarget;
    public final LazyHolder sliderVibrateLongPress;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingActivity settingActivity = this.activity;
        LazyHolder sliderDelegate = this.sliderVibrateNormal;
        LazyHolder sliderDelegate2 = this.sliderVibrateTarget;
        LazyHolder sliderDelegate3 = this.sliderVibrateLongPress;
        AppSettings settingsManager = settingActivity.getSettingsManager();
        ToggleStore toggleStore = settingsManager.prefs;
        // Without a preference store nothing is saved, but the sliders still follow the switch.
        if (toggleStore != null) {
            toggleStore.putBoolean(settingsManager.vibrateOnTouchKey, z);
        }
        // All three sliders share the switch state, so turning vibration off disables every
        // intensity control together.
        SettingActivity.getSliderVibrateNormal(sliderDelegate).setEnabled(z);
        SettingActivity.getSliderVibrateTarget(sliderDelegate2).setEnabled(z);
        SettingActivity.getSliderVibrateLongPress(sliderDelegate3).setEnabled(z);
    }

    public VibrateSwitchListener(SettingActivity settingActivity, LazyHolder sliderDelegate, LazyHolder sliderDelegate2, LazyHolder sliderDelegate3) {
        this.activity = settingActivity;
        this.sliderVibrateNormal = sliderDelegate;
        this.sliderVibrateTarget = sliderDelegate2;
        this.sliderVibrateLongPress = sliderDelegate3;
    }
}
