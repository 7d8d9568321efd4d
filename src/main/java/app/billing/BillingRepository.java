package app.billing;

import e7.y;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import k7.g_2;
import k7.t0_2;

public final class BillingRepository implements t0_2 {
    public final y7.a_2<b7.a_2> client;
    public final AtomicReference<b7.a_2> purchaseRef;

    public BillingRepository(y7.a_2<b7.a_2> client) {
        this.client = client;
        this.purchaseRef = new AtomicReference<>();
        ((y) client).a(new PurchaseUpdateListener(this));
    }

    @Override // k7.t0_2
    public void a(boolean refresh, t0_2.a_2 callback) {
        b7.a_2 acq = this.purchaseRef.get();
        if (acq != null) {
            acq.a(refresh).addOnSuccessListener(new PurchasesQueryListener(callback)).addOnFailureListener(new AppUpdateListener(callback));
        } else {
            ((g_2) callback).a(null);
        }
    }

    @Override // k7.t0_2
    public void b(ExecutorService executor, t0_2.b_2 callback) {
        ((y) this.client).a(new BillingConnectListener(executor, callback));
    }
}
