/*
 * Check handler for the second built-in tone: it stores settingValue2 as the sound effect, mirrors
 * it into the static MainActivity.selectedSoundId, saves index 1 and switches off the custom
 * sound.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.SettingActivity;

public final class SoundTwoCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final SettingActivity activity;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // Unchecking this button changes nothing.
      if (isChecked) {
         activity.getSettingsManager().setSoundEffect(activity.settingValue2);
         MainActivity.selectedSoundId = activity.settingValue2;
         activity.getSettingsManager().setSelectedSoundIndex(1);
         activity.getSettingsManager().setUseCustomSoundEffect(false);
         TextView editText = activity.getToneLayout().getEditText();
         if (editText != null) {
            // Index 1 is read back once set, so the field shows getToneNames()[1]; no edit text in
            // the layout means no text change.
            editText.setText(activity.getToneNames()[activity.getSettingsManager().getSelectedSoundIndex()]);
         }
      }
   }

   public SoundTwoCheckListener(SettingActivity activity) {
      super();
      this.activity = activity;
   }
}
