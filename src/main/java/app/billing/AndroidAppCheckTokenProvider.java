/*
 * Supplies App Check tokens to the database connection through the TokenProvider interface, using
 * a provider that may only become available later. getToken reads the provider held in an atomic
 * reference. While none is held, it answers at once with a null token. Otherwise it requests a
 * token and routes the task's success and failure to listeners built around the callback. Token
 * changes are subscribed through AppCheckTokenChangeHandler once the deferred provider appears.
 */
package app.billing;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;

public final class AndroidAppCheckTokenProvider implements TokenProvider {
    public final Deferred<InteropAppCheckTokenProvider> deferredAppCheckProvider;
    public final AtomicReference<InteropAppCheckTokenProvider> internalAppCheckProvider;

    public AndroidAppCheckTokenProvider(Deferred<InteropAppCheckTokenProvider> deferredAppCheckProvider) {
        this.deferredAppCheckProvider = deferredAppCheckProvider;
        this.internalAppCheckProvider = new AtomicReference<>();
        deferredAppCheckProvider.whenAvailable(new PurchaseUpdateListener(this));
    }

    @Override // com.google.firebase.database.core.TokenProvider
    public void getToken(boolean refresh, TokenProvider.GetTokenCompletionListener callback) {
        InteropAppCheckTokenProvider acq = this.internalAppCheckProvider.get();
        if (acq != null) {
            acq.getToken(refresh).addOnSuccessListener(new PurchasesQueryListener(callback)).addOnFailureListener(new AppUpdateListener(callback));
        } else {
            callback.onSuccess(null);
        }
    }

    @Override // com.google.firebase.database.core.TokenProvider
    public void addTokenChangeListener(ExecutorService executor, TokenProvider.TokenChangeListener callback) {
        this.deferredAppCheckProvider.whenAvailable(new AppCheckTokenChangeHandler(executor, callback));
    }
}
