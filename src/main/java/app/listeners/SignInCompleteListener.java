package app.listeners;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.elmera.tasbihdigital.ListZikrActivity;

import auth.AuthUser;
import tasks.CompletionListener;
import tasks.PendingTask;

/**
 * After a successful sign-in, refreshes the user's token and continues in SignInSuccessListener.
 */
public final class SignInCompleteListener implements CompletionListener {
    public SignInCompleteListener(ListZikrActivity activity, String idToken) {
        this.activity = activity;
        this.idToken = idToken;
    }

    public final ListZikrActivity activity;
    public final String idToken;

    @Override
    public final void onComplete(PendingTask task) {
        if (task.isSuccessful()) {
            Log.d(this.activity.TAG, "signInWithCredential:success");
            AuthUser user = this.activity.getAuth().f;
            if (user != null) {
                // true forces a token refresh.
                PendingTask tokenTask = FirebaseAuth.getInstance(user.getFirebaseApp()).i(user, true);
                if (tokenTask != null) {
                    tokenTask.addCompletionListener(new SignInSuccessListener(this.activity, this.idToken));
                }
            }
        } else {
            Log.w(this.activity.TAG, "signInWithCredential:failure", task.getException());
            // On failure only the progress indicator is hidden, with no retry.
            this.activity.hideProgress();
        }

    }
}
