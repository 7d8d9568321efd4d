package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.SettingActivity;

/**
 * Applies the activity's fifth option when the view is clicked.
 */
public final class SettingsFifthClickListener
  implements View.OnClickListener {
   public final SettingActivity settingActivity;

   public SettingsFifthClickListener(SettingActivity activity) {
      settingActivity = activity;
   }

   @Override
   public final void onClick(View it) {
      settingActivity.applyOption(settingActivity.fifthOption);
   }
}
