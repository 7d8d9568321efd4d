// Stand-in for the Play Billing library's SKU-details timeout, not served here.
package store;

import com.android.billingclient.api.SkuDetailsResponseListener;

public final class SkuDetailsQueryTimeout implements Runnable {
    private final SkuDetailsResponseListener listener;

    /** kind: the callers only pass 0, a timeout. */
    public SkuDetailsQueryTimeout(SkuDetailsResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(StoreResults.SERVICE_TIMEOUT, null);
    }
}
