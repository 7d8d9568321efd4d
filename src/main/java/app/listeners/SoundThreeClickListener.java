package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.SettingActivity;

/**
 * Plays the third tone as a preview when its radio (sound_3) is clicked.
 */
public final class SoundThreeClickListener implements View.OnClickListener {
   public final SettingActivity settingActivity;

   public SoundThreeClickListener(SettingActivity activity) {
      this.settingActivity = activity;
   }

   @Override
   public final void onClick(View it) {
      // settingValue3 is read on each click, not at construction, so later changes to it are used.
      this.settingActivity.playSound(this.settingActivity.settingValue3);
   }
}
