// Stand-in for the Play Billing library's owned-purchases timeout, not served here.
package store;

import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;

public final class PurchasesQueryTimeout implements Runnable {
    private final PurchasesResponseListener listener;

    /** kind: the callers only pass 0, a timeout. */
    public PurchasesQueryTimeout(PurchasesResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onQueryPurchasesResponse(StoreResults.SERVICE_TIMEOUT, new ArrayList<>());
    }
}
