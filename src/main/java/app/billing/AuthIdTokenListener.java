/*
 * Receives id-token changes from the auth provider once AuthTokenChangeHandler has registered it.
 * Each change is posted to the stored executor as a TokenChangeTask, which passes the token string
 * to the database's change listener there.
 */
package app.billing;

import java.util.concurrent.ExecutorService;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;

public final class AuthIdTokenListener implements IdTokenListener {
    public final TokenProvider.TokenChangeListener callback;
    public final ExecutorService executor;

    public AuthIdTokenListener(ExecutorService executorService, TokenProvider.TokenChangeListener tokenListener) {
        this.executor = executorService;
        this.callback = tokenListener;
    }

    @Override // com.google.firebase.auth.internal.IdTokenListener
    public final void onIdTokenChanged(InternalTokenResult tokenResult) {
        this.executor.execute(new TokenChangeTask(this.callback, tokenResult));
    }
}
