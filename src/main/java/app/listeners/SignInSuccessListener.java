/*
 * Completion callback for a task that yields a Firebase GetTokenResult. On success it saves the
 * Google ID token and the Firebase token, loads the saved account photo into the user menu item,
 * shows a toast, and swaps the login item for the logout and profile items. Both outcomes end by
 * hiding the activity's progress indicator.
 */
package app.listeners;

import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.elmera.tasbihdigital.ListZikrActivity;
import com.elmera.tasbihdigital.R;

import app.ui.AppSettings;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import vibration.ToggleStore;

/**
 * Runs after a credential sign-in task. If the task failed, only the progress is hidden and the
 * menus stay as they were.
 */
public final class SignInSuccessListener implements OnCompleteListener<GetTokenResult> {
   public final ListZikrActivity activity;
   /**
    * Google ID token taken at construction and saved under googleTokenKey only when the task
    * succeeds.
    */
   public final String idToken;

   @Override
   public final void onComplete(Task<GetTokenResult> task) {
      if (task.isSuccessful()) {
         AppSettings settings = activity.getPrefs();
         ToggleStore prefs = settings.prefs;
         // A null preference store skips both token writes, and the UI updates below still run.
         if (prefs != null) {
            prefs.putString(settings.googleTokenKey, idToken);
         }

         AppSettings tokenSettings = activity.getPrefs();
         GetTokenResult result = task.getResult();
         String token;
         if (result != null) {
            token = result.getToken();
         } else {
            token = null;
         }
         // A successful task with no result or no token stores no Firebase token.
         ToggleStore tokenPrefs = tokenSettings.prefs;
         if (tokenPrefs != null && token != null) {
            tokenPrefs.putString(tokenSettings.firebaseTokenKey, token);
         }

         // The token value itself is kept out of the log.
         Log.d(activity.TAG, "signInWithCredential:token: [hidden]");

         String photo = activity.getPrefs().getAccountPhoto();
         // Only a non-empty saved photo starts a Glide load into the image_profile view inside the
         // user menu item's action view.
         if (photo != null && photo.length() != 0) {
            Object menuUser = activity.getUserMenuItem();
            AppCompatImageView imageProfile = (AppCompatImageView) ((MenuItem) menuUser).getActionView()
                    .findViewById(R.id.image_profile);
            // Glide.with(activity) ties the image request to the activity's lifecycle.
            Glide.with(activity).load(activity.getPrefs().getAccountPhoto()).into(imageProfile);
         }

         Toast.makeText(activity, activity.getString(R.string.signin_successfully), Toast.LENGTH_LONG).show();
         // The menus change before the progress is hidden.
         activity.loginMenuItem.setVisible(false);
         activity.logoutMenuItem.setVisible(true);
         activity.profileMenuItem.setVisible(true);
         activity.hideProgress();
      } else {
         activity.hideProgress();
      }
   }

   public SignInSuccessListener(ListZikrActivity activity, String idToken) {
      super();
      this.activity = activity;
      this.idToken = idToken;
   }
}
