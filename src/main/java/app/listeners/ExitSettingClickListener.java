/*
 * Dialog button handler that closes the settings screen. It first sets MainActivity's shared
 * needsRecreate flag, so the flag is already true when the settings activity finishes.
 */
package app.listeners;

import android.content.DialogInterface;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.SettingActivity;

public final class ExitSettingClickListener implements DialogInterface.OnClickListener {
    public ExitSettingClickListener(SettingActivity activity) {
           this.settingActivity = activity;
        }

    public final SettingActivity settingActivity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MainActivity.needsRecreate = true;
      this.settingActivity.finish();
   }
}
