package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.elmera.tasbihdigital.BillingActivity;

import java.util.Iterator;
import java.util.List;

import vibration.ToggleStore;
import app.ui.AppSettings;
import k7.g_2;
import k7.t0_2;

public final class PurchasesQueryListener implements com.google.android.gms.tasks.OnSuccessListener, com.android.billingclient.api.PurchasesResponseListener {
    public final Object owner;

    public PurchasesQueryListener(Object obj) {
        this.owner = obj;
    }

    @Override // e5.f_2
    public final void onSuccess(Object obj) {
        ((g_2) ((t0_2.a_2) this.owner)).a(((a7.a_2) obj).a());
    }

    public final void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult billingResult, List list) {
        BillingActivity billingActivity = (BillingActivity) this.owner;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            int purchaseState = purchase.getPurchaseState();
            // state 4 maps to 2, every other state to 1; only the latter is stored
            if (purchaseState == 1) {
                Log.d(billingActivity.tag, "Purchases: " + purchase);
                AppSettings settings = billingActivity.getApp();
                String purchaseJson = purchase.toString();
                ToggleStore store = settings.prefs;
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
