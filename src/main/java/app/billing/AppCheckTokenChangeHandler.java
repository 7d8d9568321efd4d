/*
 * Runs when the deferred App Check provider becomes available, casting what it provides to
 * InteropAppCheckTokenProvider and subscribing to its token updates. No update is delivered in
 * place: each is posted to the stored executor, where only the token string reaches the change
 * listener.
 */
package app.billing;

import java.util.concurrent.ExecutorService;

import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class AppCheckTokenChangeHandler implements Deferred.DeferredHandler {
    public final TokenProvider.TokenChangeListener listener;
    public final ExecutorService executor;

    public AppCheckTokenChangeHandler(ExecutorService executorService, TokenProvider.TokenChangeListener tokenListener) {
        this.executor = executorService;
        this.listener = tokenListener;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // Each new token is handed to the listener on the executor.
        ((InteropAppCheckTokenProvider) provider.get()).addAppCheckTokenListener(result -> executor.execute(() -> listener.onTokenChange(result.getToken())));
    }
}
