/*
 * Receives the Google Sign-In result for the billing screen and also serves as an update-failure
 * listener for the main screen. Which activity type the host must be depends on the method called.
 * On a successful sign-in it stores the account's email, id and display name on the app object,
 * shows a processing message and starts payment. On any other result code it shows the billing
 * error frame with a message containing that code.
 */
package app.listeners;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.elmera.tasbihdigital.BillingActivity;
import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;

import java.util.Objects;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import ui.ActivityHost;

public final class SignInResultCallback implements ActivityResultCallback<ActivityResult>, OnFailureListener {
    public final ActivityHost host;

    public SignInResultCallback(ActivityHost host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // onActivityResult requires the host to be a BillingActivity.
        BillingActivity billing = (BillingActivity) host;
        Log.d(billing.tag, "onGoogleSignIn Result: " + activityResult.getResultCode());
        if (activityResult.getResultCode() == Activity.RESULT_OK) {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(activityResult.getData());
            // When the task is not successful, nothing further happens: no error frame is shown
            // and payment does not start.
            if (task.isSuccessful()) {
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    Log.d(billing.tag, "firebaseAuthWithGoogle:" + account.getEmail());
                    // Email, id and display name must each be present. requireNonNull throws
                    // NullPointerException for a missing one, and the ApiException catch does not
                    // handle that exception.
                    billing.getApp().setAccountEmail(Objects.requireNonNull(account.getEmail()));
                    billing.getApp().setAccountId(Objects.requireNonNull(account.getId()));
                    billing.getApp().setAccountDisplay(Objects.requireNonNull(account.getDisplayName()));
                    Log.d(billing.tag, "Account Display:" + account.getDisplayName());
                    Log.d(billing.tag, "Account ID:" + account.getId());
                    // The ID token must be non-null for the flow to continue, but it is not
                    // stored.
                    Objects.requireNonNull(account.getIdToken());
                    Log.d(billing.tag, "ID_TOKEN login");
                    TextView textView = billing.loadingTitle;
                    textView.setText(billing.getString(R.string.processing_payment));
                    // processPayment starts only after all three account fields are saved and the
                    // loading title is updated.
                    billing.processPayment();
                } catch (ApiException e) {
                    Log.w(billing.tag, "Google sign in failed", e);
                }
            }

        } else {

            billing.showErrorFrame();

            String resultCanceled = billing.getString(R.string.request_aborted) + ".";
            String errorString = resultCanceled + billing.getString(R.string.error_code);
            String message = errorString + ": ";
            // The message is request_aborted, a period, error_code, ": " and the raw code. For
            // example, a result code of 0 ends the message with ": 0".
            String messageFinal = message + activityResult.getResultCode();
            TextView textView = billing.loadingTitle;
            textView.setText(messageFinal);

            Log.w(billing.tag, "Google sign in failed");
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // onFailure requires the host to be a MainActivity. It clears the static adDialogShowing
        // flag so that state is released after an update failure.
        MainActivity activity = (MainActivity) host;
        Log.d(activity.logTag, "Update exeption:" + e.getMessage());
        MainActivity.adDialogShowing = false;
    }
}
