package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.SettingActivity;

/**
 * Applies the activity's fourth option when the view is clicked.
 */
public final class SettingsFourthClickListener
  implements View.OnClickListener {
   public final SettingActivity settingActivity;

   public SettingsFourthClickListener(SettingActivity activity) {
      settingActivity = activity;
   }

   @Override
   public final void onClick(View v) {
      settingActivity.applyOption(settingActivity.fourthOption);
   }
}
