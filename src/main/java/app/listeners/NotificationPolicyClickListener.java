/*
 * Dialog button handler that opens the system screen for granting Do Not Disturb access through
 * the activity's result launcher, so the outcome returns to that launcher's callback, then closes
 * the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.elmera.tasbihdigital.MainActivity;

public final class NotificationPolicyClickListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
      activity.activityResultLauncher.launch(intent);
      dialog.dismiss();
   }

   public NotificationPolicyClickListener(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
