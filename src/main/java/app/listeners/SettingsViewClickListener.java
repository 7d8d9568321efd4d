package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.SettingActivity;

/**
 * Plays the first tone as a preview when its radio is clicked.
 */
public final class SettingsViewClickListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public SettingsViewClickListener(SettingActivity activity) {
           this.settingActivity = activity;
        }

    @Override
    public final void onClick(View v) {
      this.settingActivity.playSound(this.settingActivity.settingValue1);
   }
}
