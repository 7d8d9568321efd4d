/*
 * Handles a failed access-token request from AndroidAuthTokenProvider. A missing auth API or no
 * signed-in user is reported as success with a null token. Any other exception's message is passed
 * to the underlying callback's onError on its executor.
 */
package app.billing;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.database.connection.ConnectionTokenProvider;
import com.google.firebase.database.core.ExecutorTokenCompletionListener;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;

public final class AuthTokenFailureListener implements OnFailureListener {
    public final TokenProvider.GetTokenCompletionListener callback;

    public AuthTokenFailureListener(TokenProvider.GetTokenCompletionListener tokenCallback) {
        this.callback = tokenCallback;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        TokenProvider.GetTokenCompletionListener tokenCallback = this.callback;
        boolean noToken = true;
        if (!(exception instanceof FirebaseApiNotAvailableException) && !(exception instanceof FirebaseNoSignedInUserException)) {
            noToken = false;
        }
        if (noToken) {
            tokenCallback.onSuccess(null);
        } else {
            String message = exception.getMessage();
            // The callback must be an ExecutorTokenCompletionListener, or this cast throws
            // ClassCastException. Its executor and inner callback are read directly so that
            // onError runs on that executor, and the message passed may be null.
            ExecutorTokenCompletionListener wrapper = (ExecutorTokenCompletionListener) tokenCallback;
            Executor executor = wrapper.executor;
            ConnectionTokenProvider.GetTokenCallback listener = wrapper.callback;
            executor.execute(() -> listener.onError(message));
        }
    }
}
