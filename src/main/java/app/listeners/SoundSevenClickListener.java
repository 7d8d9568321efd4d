package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.SettingActivity;

/**
 * Plays the seventh tone as a preview when its radio (sound_7) is clicked.
 */
public final class SoundSevenClickListener implements View.OnClickListener {
    public SoundSevenClickListener(SettingActivity activity) {
           settingActivity = activity;
        }

    public final SettingActivity settingActivity;

   @Override
   public final void onClick(View it) {
      // settingValue7 is read on each click, not at construction, so later changes to it are used.
      settingActivity.playSound(settingActivity.settingValue7);
   }
}
