/*
 * Saves the vibration length from a settings slider when the user releases it, then plays a
 * vibration of that length as a preview.
 */
package app.listeners;

import com.google.android.material.slider.Slider;
import com.elmera.tasbihdigital.SettingActivity;

import app.ui.AppSettings;
import vibration.ToggleStore;
import vibration.VibrationHelper;

public final class SliderChangeListener
  implements Slider.OnSliderTouchListener {
   public final SettingActivity activity;
   public final Slider slider;
   public final VibrationHelper settings;

   public SliderChangeListener(SettingActivity activity, Slider slider, VibrationHelper settings) {
      this.activity = activity;
      this.slider = slider;
      this.settings = settings;
   }

   @Override
   public final void onStartTrackingTouch(Slider o) {
   }

   @Override
   public final void onStopTrackingTouch(Slider o) {
      AppSettings settingsManager = activity.getSettingsManager();
      float value = slider.getValue();
      // If no store is attached, the value is not saved, but the preview vibration still plays.
      ToggleStore store = settingsManager.prefs;
      if (store != null) {
         store.putFloat(settingsManager.vibrateOnTouchValueKey, value);
      }
      // preview the chosen vibration length
      settings.cancel();
      // The float value is truncated to a whole number, so 42.7 becomes 42.
      settings.vibrate((long) slider.getValue());
   }
}
