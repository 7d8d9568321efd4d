package app.listeners;

import android.content.Intent;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;

import com.elmera.tasbihdigital.MainActivity;

/**
 * Stores the picked account email when the picker returns a result.
 */
public final class AccountPickedCallback implements b_2 {
    public AccountPickedCallback(MainActivity activity) {
            this.activity = activity;
        }

    public final MainActivity activity;

   @Override
   public final void b(Object result) {
      a_2 it = (a_2) result;
      // -1 is RESULT_OK
      if (it.s == -1) {
         Intent data = it.t;
         // "authAccount" is the account name extra. It is stored only when present.
         String value = data.getStringExtra("authAccount");
         if (value != null) {
            this.activity.getPrefs().setAccountEmail(value);
         }
      }

   }
}
