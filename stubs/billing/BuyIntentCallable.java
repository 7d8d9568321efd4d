// Stand-in for the Play Billing library's buy-intent request, not served here: asks the bound
// stand-in billing service.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

import store.StoreClient;

public final class BuyIntentCallable implements Callable<Bundle> {
    private final StoreClient client;
    private final String sku;
    private final String type;

    public BuyIntentCallable(StoreClient client, String sku, String type) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.service.getBuyIntent(sku, type);
    }
}
