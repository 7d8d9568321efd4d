// Stand-in for the Play Billing library's acknowledge timeout, not served here.
package store;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public final class AcknowledgeTimeout implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    /** kind: the callers only pass 0, a timeout. */
    public AcknowledgeTimeout(AcknowledgePurchaseResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(StoreResults.SERVICE_TIMEOUT);
    }
}
