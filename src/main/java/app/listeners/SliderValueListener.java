/*
 * Release handler for a settings slider that writes its float value under vibrateOnTargetValueKey,
 * then stops any running vibration and starts one of the chosen length.
 */
package app.listeners;

import com.google.android.material.slider.Slider;
import com.elmera.tasbihdigital.SettingActivity;

import app.ui.AppSettings;
import vibration.ToggleStore;
import vibration.VibrationHelper;

public final class SliderValueListener implements Slider.OnSliderTouchListener {
   public final SettingActivity activity;
   public final Slider slider;
   public final VibrationHelper vibrationHelper;

   @Override
   public final void onStopTrackingTouch(Slider touchedSlider) {
      AppSettings settings = activity.getSettingsManager();
      float value = slider.getValue();
      ToggleStore prefs = settings.prefs;
      // With no preference store the value is not saved, yet the sample vibration below still
      // plays.
      if (prefs != null) {
         prefs.putFloat(settings.vibrateOnTargetValueKey, value);
      }
      // Let the user feel the newly chosen duration.
      vibrationHelper.cancel();
      // The cast drops the fraction, so 80.9 becomes 80.
      vibrationHelper.vibrate((long) slider.getValue());
   }

   @Override
   public final void onStartTrackingTouch(Slider touchedSlider) {
   }

   public SliderValueListener(SettingActivity activity, Slider slider, VibrationHelper vibrationHelper) {
      super();
      this.activity = activity;
      this.slider = slider;
      this.vibrationHelper = vibrationHelper;
   }
}
