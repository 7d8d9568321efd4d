/*
 * Click handler for the settings screen's back control. It routes the click through onBackPressed,
 * so it follows the same path as the system back action.
 */
package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.SettingActivity;

public final class SettingsBackClickListener implements View.OnClickListener {
    public SettingsBackClickListener(SettingActivity activity) {
           settingActivity = activity;
        }

    public final SettingActivity settingActivity;

   @Override
   public final void onClick(View it) {
      this.settingActivity.onBackPressed();
   }
}
