package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.SettingActivity;

/**
 * Applies the activity's third option when the view is clicked.
 */
public final class SettingsThirdClickListener implements View.OnClickListener {
   public final SettingActivity settingActivity;

   public SettingsThirdClickListener(SettingActivity activity) {
      this.settingActivity = activity;
   }

   @Override
   public final void onClick(View it) {
      this.settingActivity.applyOption(this.settingActivity.thirdOption);
   }
}
