package app.billing;

import e7.y;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import k7.g_2;
import k7.t0_2;

public final class GoogleSignInRepository implements t0_2 {
    public final AtomicReference<d7.b_2> accountRef;
    public final y7.a_2<d7.b_2> client;

    public GoogleSignInRepository(y7.a_2<d7.b_2> client) {
        this.client = client;
        this.accountRef = new AtomicReference<>();
        ((y) client).a(new GoogleSignInListener(this));
    }

    @Override // k7.t0_2
    public void a(boolean refresh, t0_2.a_2 callback) {
        d7.b_2 provider = this.accountRef.get();
        if (provider != null) {
            provider.b(refresh).addOnSuccessListener(new ZikrMenuItemListener(callback)).addOnFailureListener(new BillingFailureHandler(callback));
        } else {
            ((g_2) callback).a(null);
        }
    }

    @Override // k7.t0_2
    public void b(ExecutorService executor, t0_2.b_2 callback) {
        ((y) this.client).a(new SignInClientListener(executor, callback));
    }
}
