// Stand-in for the Play Billing library's purchases broadcast receiver, not served here. It turns
// the PURCHASES_UPDATED broadcast (sent by ProxyBillingActivity after the purchase screen) into a
// PurchasesUpdatedListener call.
package store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONException;

import java.util.ArrayList;

import billinginternal.BillingLogger;

public class PurchasesReceiver extends BroadcastReceiver {
    public final StoreClient.ReceiverHolder holder;
    public boolean registered;
    private final PurchasesUpdatedListener listener;

    PurchasesReceiver(StoreClient.ReceiverHolder holder, PurchasesUpdatedListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        BillingResult result = BillingResult.newBuilder()
                .setResponseCode(BillingLogger.getResponseCode(extras, "BillingBroadcastManager"))
                .setDebugMessage(BillingLogger.getDebugMessage(extras, "BillingBroadcastManager"))
                .build();
        ArrayList<Purchase> purchases = null;
        // Only the purchase list extras are read. The Play Billing library also falls back to the
        // single INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE extras when the lists are absent,
        // and this stub ignores those.
        ArrayList<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = extras == null ? null : extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data != null) {
            purchases = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                try {
                    purchases.add(new Purchase(data.get(i), signatures == null ? "" : signatures.get(i)));
                } catch (JSONException e) {
                    BillingLogger.logWarningWithError("BillingBroadcastManager", "Invalid purchase data.", e);
                }
            }
        }
        listener.onPurchasesUpdated(result, purchases);
    }
}
