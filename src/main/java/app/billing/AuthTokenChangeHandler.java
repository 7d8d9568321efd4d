/*
 * Runs when the deferred auth provider becomes available and registers an AuthIdTokenListener on
 * it. It passes along the executor and change listener given to
 * AndroidAuthTokenProvider.addTokenChangeListener, so later token changes reach that listener on
 * that executor.
 */
package app.billing;

import java.util.concurrent.ExecutorService;

import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class AuthTokenChangeHandler implements Deferred.DeferredHandler {
    public final TokenProvider.TokenChangeListener listener;
    public final ExecutorService executor;

    public AuthTokenChangeHandler(ExecutorService executorService, TokenProvider.TokenChangeListener tokenListener) {
        this.executor = executorService;
        this.listener = tokenListener;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        ((InternalAuthProvider) provider.get()).addIdTokenListener(new AuthIdTokenListener(this.executor, this.listener));
    }
}
