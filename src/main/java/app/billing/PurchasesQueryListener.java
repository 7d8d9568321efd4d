/*
 * Either forwards an App Check token to a waiting token listener, or scans a purchase query for
 * the billing screen and saves purchased items in the app settings. For each purchase in PURCHASED
 * state, its string form goes under the purchased key and its token under the token key. Purchases
 * in other states are skipped.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.elmera.tasbihdigital.BillingActivity;

import java.util.Iterator;
import java.util.List;

import vibration.ToggleStore;
import app.ui.AppSettings;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.core.TokenProvider;

public final class PurchasesQueryListener implements com.google.android.gms.tasks.OnSuccessListener, com.android.billingclient.api.PurchasesResponseListener {
    public final Object owner;

    public PurchasesQueryListener(Object obj) {
        this.owner = obj;
    }

    /**
     * Takes the token string out of the App Check result before passing it on.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        ((TokenProvider.GetTokenCompletionListener) this.owner).onSuccess(((AppCheckTokenResult) obj).getToken());
    }

    public final void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult billingResult, List list) {
        BillingActivity billingActivity = (BillingActivity) this.owner;
        // billingResult is not read; only each purchase's own state decides what is stored.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            int purchaseState = purchase.getPurchaseState();
            // a pending purchase reports PENDING; only a purchased one is stored
            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                Log.d(billingActivity.tag, "Purchases: " + purchase);
                AppSettings settings = billingActivity.getApp();
                String purchaseJson = purchase.toString();
                ToggleStore store = settings.prefs;
                // A write is skipped when the settings have no preference store. Each matching
                // purchase overwrites the same two keys, so with several purchased items the last
                // one in the list is what remains.
                if (store != null) {
                    store.putString(settings.billingPurchasedKey, purchaseJson);
                }
                AppSettings settings2 = billingActivity.getApp();
                String purchaseToken = purchase.getPurchaseToken();
                ToggleStore store2 = settings2.prefs;
                if (store2 != null) {
                    store2.putString(settings2.billingTokenKey, purchaseToken);
                }
            }
        }
    }
}
