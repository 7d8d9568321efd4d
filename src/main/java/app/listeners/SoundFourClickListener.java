package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.SettingActivity;

/**
 * Plays the fourth tone as a preview when its radio (sound_4) is clicked.
 */
public final class SoundFourClickListener implements View.OnClickListener {
   public final SettingActivity settingActivity;

   public SoundFourClickListener(SettingActivity activity) {
      this.settingActivity = activity;
   }

   @Override
   public final void onClick(View it) {
      // settingValue4 is read on each click, not at construction, so later changes to it are used.
      this.settingActivity.playSound(this.settingActivity.settingValue4);
   }
}
