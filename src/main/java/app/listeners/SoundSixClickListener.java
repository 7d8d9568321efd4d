package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.SettingActivity;

/**
 * Plays the sixth tone as a preview when its radio (sound_6) is clicked.
 */
public final class SoundSixClickListener
  implements View.OnClickListener {
   public final SettingActivity settingActivity;

   public SoundSixClickListener(SettingActivity activity) {
      settingActivity = activity;
   }

   @Override
   public final void onClick(View it) {
      // settingValue6 is read on each click, not at construction, so later changes to it are used.
      settingActivity.playSound(settingActivity.settingValue6);
   }
}
