/*
 * Touch listener for a settings slider: when the user lets go, it saves the slider's value under
 * targetLongPressValueKey and plays a vibration of that length.
 */
package app.listeners;

import com.google.android.material.slider.Slider;
import com.elmera.tasbihdigital.SettingActivity;

import app.ui.AppSettings;
import vibration.ToggleStore;
import vibration.VibrationHelper;

import java.util.Objects;

public final class SliderLabelListener implements Slider.OnSliderTouchListener {
   public final SettingActivity activity;
   public final Slider slider;
   public final VibrationHelper vibrationHelper;

   @Override
   public final void onStopTrackingTouch(Slider touchedSlider) {
      AppSettings settings = activity.getSettingsManager();
      // The value comes from the slider captured at construction, not from the touchedSlider
      // argument.
      Float value = slider.getValue();
      ToggleStore prefs = settings.prefs;
      if (prefs != null) {
         String key = settings.targetLongPressValueKey;
         Objects.requireNonNull(value);
         prefs.putFloat(key, value);
      }
      // Let the user feel the newly chosen duration.
      vibrationHelper.cancel();
      // The cast truncates toward zero, so a value of 120.7 vibrates for 120.
      vibrationHelper.vibrate((long) slider.getValue());
   }

   /**
    * Nothing happens when dragging starts; only the release saves and vibrates.
    */
   @Override
   public final void onStartTrackingTouch(Slider touchedSlider) {
   }

   public SliderLabelListener(SettingActivity activity, Slider slider, VibrationHelper vibrationHelper) {
      super();
      this.activity = activity;
      this.slider = slider;
      this.vibrationHelper = vibrationHelper;
   }
}
