package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.SettingActivity;

/**
 * Applies the activity's sixth option when the view is clicked.
 */
public final class SettingsSixthClickListener implements View.OnClickListener {
    public SettingsSixthClickListener(SettingActivity activity) {
           settingActivity = activity;
        }

    public final SettingActivity settingActivity;

   @Override
   public final void onClick(View it) {
      settingActivity.applyOption(settingActivity.sixthOption);
   }
}
