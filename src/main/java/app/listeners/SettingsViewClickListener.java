package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.SettingActivity;

/**
 * Applies the option held in the static MainActivity.defaultOption when the view is clicked.
 */
public final class SettingsViewClickListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public SettingsViewClickListener(SettingActivity activity) {
           this.settingActivity = activity;
        }

    @Override
    public final void onClick(View v) {
      this.settingActivity.applyOption(MainActivity.defaultOption);
   }
}
