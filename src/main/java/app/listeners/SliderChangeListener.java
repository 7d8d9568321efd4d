package app.listeners;

import com.google.android.material.slider.Slider;
import com.elmera.tasbihdigital.SettingActivity;

import sliders.SliderTouchListener;
import app.ui.AppSettings;
import vibration.ToggleStore;
import vibration.VibrationHelper;

/**
 * Saves the slider's vibration length when dragging stops, then plays it once as a preview.
 */
public final class SliderChangeListener
  implements SliderTouchListener {
   public final SettingActivity activity;
   public final Slider slider;
   public final VibrationHelper settings;

   public SliderChangeListener(SettingActivity activity, Slider slider, VibrationHelper settings) {
      this.activity = activity;
      this.slider = slider;
      this.settings = settings;
   }

   @Override
   public final void onTouchStarted(Object o) {
   }

   @Override
   public final void onTouchStopped(Object o) {
      AppSettings settingsManager = activity.getSettingsManager();
      float value = slider.getValue();
      ToggleStore store = settingsManager.store;
      if (store != null) {
         // Saved as a float. The preview below truncates it to whole milliseconds.
         store.putFloat(settingsManager.vibrationKey, value);
      }
      // preview the chosen vibration length
      settings.cancel2();
      settings.vibrate2((long) slider.getValue());
   }
}
