/*
 * One click listener used on three screens, where type picks the behavior and fixes which activity
 * host must be. Type 0 raises two static MainActivity flags and goes back. Type 1 opens an email
 * composer for a feature request, or shows a notice when no email app exists. Any other value
 * plays a sound in settings.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elmera.tasbihdigital.ListZikrActivity;
import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.SettingActivity;

import app.ui.FeedbackMessenger;
import ui.ActivityHost;

public final class DialogShowListener2 implements View.OnClickListener {
   /**
    * Must match host's class: 0 needs ListZikrActivity, 1 needs MainActivity, any other value
    * SettingActivity; otherwise the cast in onClick throws ClassCastException.
    */
   public final int type;
   public final ActivityHost host;

   @Override
   public final void onClick(View view) {
      switch (type) {
         case 0: {
            ListZikrActivity activity = (ListZikrActivity) host;
            // The flags are static, so they outlive this activity; both are set before
            // onBackPressed leaves it.
            MainActivity.needsBillingReset = true;
            MainActivity.needsRecreate = true;
            activity.onBackPressed();
            return;
         }
         case 1: {
            MainActivity activity = (MainActivity) host;
            String[] addresses = {"info@company.example", "marketing@company.example"};
            String subject = activity.getString(R.string.suggestion_title);
            Intent intent = new Intent("android.intent.action.SENDTO");
            // SENDTO with a bare mailto: URI matches only email apps, and the recipients go in as
            // an array.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", addresses);
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            intent.putExtra("android.intent.extra.TEXT",
                    activity.getString(R.string.request_feature_body, activity.getString(R.string.app_name)));
            // With no matching app, startActivity would throw ActivityNotFoundException, so
            // resolveActivity is checked first.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
               activity.startActivity(intent);
            } else {
               FeedbackMessenger messenger = activity.getToastHelper();
               String message = activity.getString(R.string.no_email_apps);
               Snackbar snackbar = messenger.createSnackbar(message, 3, Snackbar.LENGTH_INDEFINITE);
               snackbar.setAction(activity.getString(R.string.dialog_ok), new SnackbarDismissClickListener(snackbar));
               snackbar.show();
            }
            // The menu dialog closes whether or not an email app was found.
            activity.menuDialog.dismiss();
            return;
         }
         default: {
            SettingActivity activity = (SettingActivity) host;
            activity.playSound(activity.settingValue8);
            return;
         }
      }
   }

   public DialogShowListener2(ActivityHost host, int type) {
      super();
      this.type = type;
      this.host = host;
   }
}
