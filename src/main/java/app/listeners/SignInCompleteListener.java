/*
 * Handles the result of a Firebase credential sign-in on the list screen. On success it asks the
 * signed-in user for a refreshed ID token and hands that task to SignInSuccessListener, along with
 * the activity and the original token. On failure it logs the exception and hides the progress
 * indicator.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.elmera.tasbihdigital.ListZikrActivity;

public final class SignInCompleteListener implements OnCompleteListener<AuthResult> {
    public SignInCompleteListener(ListZikrActivity activity, String idToken) {
        this.activity = activity;
        this.idToken = idToken;
    }

    public final ListZikrActivity activity;
    public final String idToken;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Log.d(this.activity.TAG, "signInWithCredential:success");
            FirebaseUser user = this.activity.getAuth().getCurrentUser();
            // If there is no current user after a successful sign-in, nothing else happens and the
            // progress indicator is not hidden here.
            if (user != null) {
                // Passing true forces Firebase to fetch a new token instead of returning a cached
                // one.
                Task<GetTokenResult> tokenTask = user.getIdToken(true);
                if (tokenTask != null) {
                    // The original idToken is passed along unchanged, so the next step has both
                    // the refreshed token and the one used to sign in.
                    tokenTask.addOnCompleteListener(new SignInSuccessListener(this.activity, this.idToken));
                }
            }
        } else {
            Log.w(this.activity.TAG, "signInWithCredential:failure", task.getException());
            this.activity.hideProgress();
        }

    }
}
