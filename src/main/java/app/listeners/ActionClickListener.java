/*
 * Handles a click in one of two ways, chosen by mode. Mode 0 sets two static flags on MainActivity
 * and then runs the billing screen's back action. Any other mode builds the vibration settings
 * dialog. It inflates a layout, wraps each switch and slider lookup in a LazyHolder and loads the
 * stored values into those views. It writes the values straight back to settings and only then
 * attaches listeners, so loading never fires them. The host must be the activity type that each
 * branch casts it to.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.elmera.tasbihdigital.BillingActivity;
import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.SettingActivity;

import core.LazyHolder;
import app.dialog.AppleDialogBuilder;
import app.ui.AppSettings;
import ui.ActivityHost;
import vibration.ToggleStore;
import vibration.VibrationHelper;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens the billing-return path, and every other value builds
     * the vibration dialog.
     */
    public final int mode;
    public final ActivityHost host;

    public ActionClickListener(ActivityHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                // Both static flags are set before the back action runs, so they are already in
                // place when the back action starts.
                MainActivity.returnedFromBilling = true;
                MainActivity.pendingBillingRefresh = true;
                ((BillingActivity) host).onBackPressed();
                return;
            }
            default: {
                // For any non-zero mode the host must be a SettingActivity, or this cast throws
                // ClassCastException.
                SettingActivity activity = (SettingActivity) host;
                AppleDialogBuilder dialog = new AppleDialogBuilder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                View view = inflater.inflate(R.layout.view_vibrate_setting, null);
                VibrationSwitchProvider vibrate_sw = new VibrationSwitchProvider(view);
                // Each view lookup is deferred through a LazyHolder, and the getSliderVibrate
                // helpers on SettingActivity take the holder rather than the provider.
                LazyHolder vibrate_sw$delegate = new LazyHolder<>(vibrate_sw);
                NormalSliderProvider v_slider_1 = new NormalSliderProvider(view);
                LazyHolder v_slider_1$delegate = new LazyHolder<>(v_slider_1);
                TargetSliderProvider v_slider_2 = new TargetSliderProvider(view);
                LazyHolder v_slider_2$delegate = new LazyHolder<>(v_slider_2);
                LongPressSliderProvider v_slider_3 = new LongPressSliderProvider(view);
                LazyHolder v_slider_3$delegate = new LazyHolder<>(v_slider_3);
                VibrationHelper vibrationHelper = new VibrationHelper(activity);
                SwitchMaterial touch_switch = (SwitchMaterial) vibrate_sw$delegate.getValue();
                boolean vibrate_touch = activity.getSettingsManager().isVibrateOnTouch();
                // The stored flag is applied before the change listener is attached below, so this
                // setChecked does not reach VibrateSwitchListener. The three sliders then start
                // enabled only when the switch is on.
                touch_switch.setChecked(vibrate_touch);
                SettingActivity.getSliderVibrateNormal(v_slider_1$delegate).setEnabled(touch_switch.isChecked());
                SettingActivity.getSliderVibrateTarget(v_slider_2$delegate).setEnabled(touch_switch.isChecked());
                SettingActivity.getSliderVibrateLongPress(v_slider_3$delegate).setEnabled(touch_switch.isChecked());
                SwitchMaterial.OnCheckedChangeListener switchListener = new VibrateSwitchListener(activity, v_slider_1$delegate, v_slider_2$delegate, v_slider_3$delegate);
                touch_switch.setOnCheckedChangeListener(switchListener);

                Slider slider1 = SettingActivity.getSliderVibrateNormal(v_slider_1$delegate);
                AppSettings touchSettings = activity.getSettingsManager();
                ToggleStore touchPrefs = touchSettings.prefs;
                // The touch slider falls back to 80 when its key is absent. The target and
                // long-press sliders below fall back to 1500 and 900.
                Float touchValue = touchPrefs != null ? touchPrefs.getFloat(touchSettings.vibrateOnTouchValueKey, 80.0F) : null;
                slider1.setValue(touchValue);
                AppSettings touchSaveSettings = activity.getSettingsManager();
                // Reading the slider back and saving it writes the default on first use. With no
                // saved key the slider shows 80, and 80 is then stored, so the key exists
                // afterward.
                float touchSaveValue = slider1.getValue();
                ToggleStore touchSavePrefs = touchSaveSettings.prefs;
                if (touchSavePrefs != null) {
                    touchSavePrefs.save(touchSaveSettings.vibrateOnTouchValueKey, touchSaveValue);
                }
                // The touch listener saves and previews only when a drag ends, so loading the
                // stored value does not trigger feedback.
                Slider.OnSliderTouchListener sliderListener1 = new SliderChangeListener(activity, slider1, vibrationHelper);
                slider1.addOnSliderTouchListener(sliderListener1);

                // The target slider follows the same order as the first one: load, save back, then
                // attach the touch listener.
                Slider slider2 = SettingActivity.getSliderVibrateTarget(v_slider_2$delegate);
                AppSettings targetSettings = activity.getSettingsManager();
                ToggleStore targetPrefs = targetSettings.prefs;
                Float targetValue = targetPrefs != null ? targetPrefs.getFloat(targetSettings.vibrateOnTargetValueKey, 1500.0F) : null;
                slider2.setValue(targetValue);
                AppSettings targetSaveSettings = activity.getSettingsManager();
                float targetSaveValue = slider2.getValue();
                ToggleStore targetSavePrefs = targetSaveSettings.prefs;
                if (targetSavePrefs != null) {
                    targetSavePrefs.save(targetSaveSettings.vibrateOnTargetValueKey, targetSaveValue);
                }
                Slider.OnSliderTouchListener sliderListener2 = new SliderValueListener(activity, slider2, vibrationHelper);
                slider2.addOnSliderTouchListener(sliderListener2);

                // The long-press slider repeats that order with its own key and listener class.
                Slider slider3 = SettingActivity.getSliderVibrateLongPress(v_slider_3$delegate);
                AppSettings longPressSettings = activity.getSettingsManager();
                ToggleStore longPressPrefs = longPressSettings.prefs;
                Float longPressValue = longPressPrefs != null ? longPressPrefs.getFloat(longPressSettings.targetLongPressValueKey, 900.0F) : null;
                slider3.setValue(longPressValue);
                AppSettings longPressSaveSettings = activity.getSettingsManager();
                float longPressSaveValue = slider3.getValue();
                ToggleStore longPressSavePrefs = longPressSaveSettings.prefs;
                if (longPressSavePrefs != null) {
                    longPressSavePrefs.save(longPressSaveSettings.targetLongPressValueKey, longPressSaveValue);
                }
                Slider.OnSliderTouchListener sliderListener3 = new SliderLabelListener(activity, slider3, vibrationHelper);
                slider3.addOnSliderTouchListener(sliderListener3);

                // By the time the custom view is set, the switch and all three sliders already
                // hold their initial states and listeners.
                dialog.setTitle(R.string.vibrate_setting);
                dialog.setCustomView(view);
                dialog.show();

                // This dismiss listener rewrites the vibration summary label on the settings
                // screen. It is attached after show().
                dialog.setOnDismissListener(new VibrateDismissListener(activity));
            }
        }
    }
}
