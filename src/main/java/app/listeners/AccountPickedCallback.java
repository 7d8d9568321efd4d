/*
 * Receives the result of an account-picking activity. When that activity returns RESULT_OK with an
 * account name extra, the name is stored as the account email in the main screen's preferences.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elmera.tasbihdigital.MainActivity;

public final class AccountPickedCallback implements ActivityResultCallback {
    public AccountPickedCallback(MainActivity activity) {
            this.activity = activity;
        }

    public final MainActivity activity;

   @Override
   public final void onActivityResult(Object result) {
      ActivityResult it = (ActivityResult) result;
      // -1 is RESULT_OK
      if (it.getResultCode() == Activity.RESULT_OK) {
         Intent data = it.getData();
         // "authAccount" is the value of AccountManager.KEY_ACCOUNT_NAME, the extra that account
         // pickers use for the chosen account's name.
         String value = data.getStringExtra("authAccount");
         // If the extra is missing, the stored email stays as it was.
         if (value != null) {
            this.activity.getPrefs().setAccountEmail(value);
         }
      }

   }
}
