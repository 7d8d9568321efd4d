// Stand-in for the Play Billing library's SKU-details request, not served here. It asks the bound
// stand-in billing service and reports to the listener on the main thread.
package store;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import billinginternal.BillingLogger;

public final class SkuDetailsQueryTask implements Callable<Void> {
    private final StoreClient client;
    private final String type;
    private final List<SkuEntry> entries;
    private final SkuDetailsResponseListener listener;

    public SkuDetailsQueryTask(StoreClient client, String type, List<SkuEntry> entries, SkuDetailsResponseListener listener) {
        this.client = client;
        this.type = type;
        this.entries = entries;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        ArrayList<String> skus = new ArrayList<>();
        for (SkuEntry entry : entries) {
            skus.add(entry.sku);
        }
        // Every SKU goes in one request, whereas the Play Billing library splits the list into
        // batches of 20 and joins their results.
        Bundle response = client.service.getSkuDetails(type, skus);
        int code = BillingLogger.getResponseCode(response, "BillingClient");
        BillingResult result = BillingResult.newBuilder().setResponseCode(code)
                .setDebugMessage(BillingLogger.getDebugMessage(response, "BillingClient")).build();
        ArrayList<SkuDetails> details = null;
        if (code == 0) {
            details = new ArrayList<>();
            for (String json : response.getStringArrayList("DETAILS_LIST")) {
                details.add(new SkuDetails(json));
            }
        }
        List<SkuDetails> found = details;
        client.mainHandler().post(() -> listener.onSkuDetailsResponse(result, found));
        return null;
    }
}
