// Stand-in for the Play Billing library's owned in-app purchases request, not served here. It asks
// the bound stand-in billing service and reports to the listener on the main thread.
package store;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import billinginternal.BillingLogger;

public final class PurchasesQueryTask implements Callable<Void> {
    private final StoreClient client;
    private final PurchasesResponseListener listener;

    public PurchasesQueryTask(StoreClient client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        // This makes one request with no continuation token, whereas the Play Billing library
        // keeps requesting pages until the service returns no continuation token.
        Bundle response = client.service.getPurchases("inapp");
        BillingResult result = BillingResult.newBuilder()
                .setResponseCode(BillingLogger.getResponseCode(response, "BillingClient"))
                .setDebugMessage(BillingLogger.getDebugMessage(response, "BillingClient")).build();
        ArrayList<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        for (int i = 0; data != null && i < data.size(); i++) {
            purchases.add(new Purchase(data.get(i), signatures.get(i)));
        }
        client.mainHandler().post(() -> listener.onQueryPurchasesResponse(result, purchases));
        return null;
    }
}
