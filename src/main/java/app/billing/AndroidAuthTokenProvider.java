/*
 * Supplies the signed-in user's access token to the database connection, using an auth provider
 * that may arrive later. getToken reads the atomic reference, and when it is empty the callback
 * gets success with a null token. Otherwise getAccessToken(refresh) runs and its failure goes to
 * AuthTokenFailureListener. addTokenChangeListener waits on the deferred provider, and
 * AuthTokenChangeHandler then registers an id-token listener that forwards changes on the given
 * executor.
 */
package app.billing;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;

public final class AndroidAuthTokenProvider implements TokenProvider {
    public final AtomicReference<InternalAuthProvider> internalAuthProvider;
    public final Deferred<InternalAuthProvider> deferredAuthProvider;

    public AndroidAuthTokenProvider(Deferred<InternalAuthProvider> deferredAuthProvider) {
        this.deferredAuthProvider = deferredAuthProvider;
        this.internalAuthProvider = new AtomicReference<>();
        deferredAuthProvider.whenAvailable(new GoogleSignInListener(this));
    }

    @Override // com.google.firebase.database.core.TokenProvider
    public void getToken(boolean refresh, TokenProvider.GetTokenCompletionListener callback) {
        InternalAuthProvider provider = this.internalAuthProvider.get();
        if (provider != null) {
            provider.getAccessToken(refresh).addOnSuccessListener(new ZikrMenuItemListener(callback)).addOnFailureListener(new AuthTokenFailureListener(callback));
        } else {
            callback.onSuccess(null);
        }
    }

    @Override // com.google.firebase.database.core.TokenProvider
    public void addTokenChangeListener(ExecutorService executor, TokenProvider.TokenChangeListener callback) {
        this.deferredAuthProvider.whenAvailable(new AuthTokenChangeHandler(executor, callback));
    }
}
