package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.SettingActivity;

/**
 * Plays the fifth tone as a preview when its radio (sound_5) is clicked.
 */
public final class SoundFiveClickListener
  implements View.OnClickListener {
   public final SettingActivity settingActivity;

   public SoundFiveClickListener(SettingActivity activity) {
      settingActivity = activity;
   }

   @Override
   public final void onClick(View v) {
      // settingValue5 is read on each click, not at construction, so later changes to it are used.
      settingActivity.playSound(settingActivity.settingValue5);
   }
}
