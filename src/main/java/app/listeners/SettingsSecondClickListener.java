package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.SettingActivity;

/**
 * Applies the activity's second option when the view is clicked.
 */
public final class SettingsSecondClickListener implements View.OnClickListener {
   public final SettingActivity settingActivity;

   public SettingsSecondClickListener(SettingActivity activity) {
      this.settingActivity = activity;
   }

   @Override
   public final void onClick(View it) {
      this.settingActivity.applyOption(this.settingActivity.secondOption);
   }
}
