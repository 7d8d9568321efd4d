// Stand-in for the Play Billing library's buy-intent request with extra params, not served here:
// asks the bound stand-in billing service, which takes no extra params.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

import store.StoreClient;

public final class BuyIntentExtraParamsCallable implements Callable<Bundle> {
    private final StoreClient client;
    private final String sku;
    private final String type;

    public BuyIntentExtraParamsCallable(StoreClient client, int apiVersion, String sku, String type, BillingFlowParams params, Bundle extraParams) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.service.getBuyIntent(sku, type);
    }
}
