/*
 * Packages one token change as a Runnable so AuthIdTokenListener can post it to an executor; when
 * run, it passes the token string of the stored result to the change listener.
 */
package app.billing;

import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;

public final class TokenChangeTask implements Runnable {
    public final TokenProvider.TokenChangeListener callback;
    public final InternalTokenResult result;

    public TokenChangeTask(TokenProvider.TokenChangeListener tokenListener, InternalTokenResult tokenResult) {
        this.callback = tokenListener;
        this.result = tokenResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.onTokenChange(this.result.getToken());
    }
}
