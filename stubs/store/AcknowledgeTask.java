// Stand-in for the Play Billing library's acknowledge request, not served here. It asks the bound
// stand-in billing service and reports to the listener on the main thread.
package store;

import android.os.Bundle;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import java.util.concurrent.Callable;

import billinginternal.BillingLogger;

public final class AcknowledgeTask implements Callable<Void> {
    private final StoreClient client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    /** kind: the callers only pass 0, an acknowledge request. */
    public AcknowledgeTask(StoreClient client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        Bundle response = client.service.acknowledgePurchase(params.getPurchaseToken());
        BillingResult result = BillingResult.newBuilder()
                .setResponseCode(BillingLogger.getResponseCode(response, "BillingClient"))
                .setDebugMessage(BillingLogger.getDebugMessage(response, "BillingClient")).build();
        client.mainHandler().post(() -> listener.onAcknowledgePurchaseResponse(result));
        return null;
    }
}
