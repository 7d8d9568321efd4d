// Stand-in for the Play Store's in-app billing service (the binder behind
// "com.android.vending.billing.InAppBillingService.BIND"), which is not rebuilt here. Nothing
// registers it, so by default no store resolves and BillingActivity shows "unavailable". A test
// that wants a store registers an instance for the bind intent (a com.android.vending service in
// ShadowPackageManager, and ShadowApplication#setComponentNameAndServiceForBindServiceForIntent).
// It sells the in-app product "pro" and owns nothing: it reports a purchase only after the test's
// own call to buy().
package store;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StoreService extends Binder {
    public final Context context;
    /** Product ids sold as in-app products. */
    public final ArrayList<String> products = new ArrayList<>(Collections.singletonList("pro"));
    /** Purchase fields by product id. */
    private final Map<String, Map<String, Object>> owned = new LinkedHashMap<>();

    public StoreService(Context context) {
        this.context = context;
    }

    public synchronized Bundle getSkuDetails(String type, List<String> skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus) {
            if ("inapp".equals(type) && products.contains(sku)) {
                // Only productId and type; the Play Store's details also carry price, title and
                // description.
                Map<String, Object> fields = new LinkedHashMap<>();
                fields.put("productId", sku);
                fields.put("type", type);
                details.add(new JSONObject(fields).toString());
            }
        }
        Bundle response = response(0);
        response.putStringArrayList("DETAILS_LIST", details);
        return response;
    }

    /** BUY_INTENT points at the Play Store's purchase screen, which is not here. */
    public synchronized Bundle getBuyIntent(String sku, String type) {
        if (owned.containsKey(sku)) {
            return response(7);
        }
        if (!"inapp".equals(type) || !products.contains(sku)) {
            return response(4);
        }
        Bundle response = response(0);
        Intent screen = new Intent().setPackage("com.android.vending");
        response.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    public synchronized Bundle getPurchases(String type) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        if ("inapp".equals(type)) {
            for (Map<String, Object> purchase : owned.values()) {
                data.add(new JSONObject(purchase).toString());
                // Signatures are empty here; the Play Store signs each purchase's data with the
                // app's license key.
                signatures.add("");
            }
        }
        Bundle response = response(0);
        response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        response.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return response;
    }

    public synchronized Bundle acknowledgePurchase(String token) {
        for (Map<String, Object> purchase : owned.values()) {
            if (purchase.get("purchaseToken").equals(token)) {
                purchase.put("acknowledged", true);
                return response(0);
            }
        }
        return response(8);
    }

    /**
     * The test's own call: buys sku as the purchase screen would, then tells the app as
     * ProxyBillingActivity does, with a PURCHASES_UPDATED broadcast.
     */
    public synchronized void buy(String sku) {
        Map<String, Object> purchase = new LinkedHashMap<>();
        purchase.put("orderId", "stand-in." + owned.size());
        purchase.put("packageName", context.getPackageName());
        purchase.put("productId", sku);
        purchase.put("purchaseTime", System.currentTimeMillis());
        purchase.put("purchaseState", 0);
        purchase.put("purchaseToken", UUID.randomUUID().toString());
        purchase.put("acknowledged", false);
        owned.put(sku, purchase);
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(context.getPackageName());
        update.putExtra("RESPONSE_CODE", 0);
        update.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList(new JSONObject(purchase).toString())));
        update.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.singletonList("")));
        context.sendBroadcast(update);
    }

    private static Bundle response(int code) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", code);
        return response;
    }
}
