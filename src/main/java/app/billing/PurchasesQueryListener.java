package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.elmera.tasbihdigital.BillingActivity;

import java.util.Iterator;
import java.util.List;

import app.storage.PrefsStore;
import app.ui.AppSettings;
import k7.g_2;
import k7.t0_2;

public final class PurchasesQueryListener implements e5.f_2 {
    public final Object owner;

    public PurchasesQueryListener(Object obj) {
        this.owner = obj;
    }

    @Override // e5.f_2
    public final void e(Object obj) {
        ((g_2) ((t0_2.a_2) this.owner)).a(((a7.a_2) obj).a());
    }

    public final void handlePurchases(f2.f_2 billingResult, List list) {
        BillingActivity billingActivity = (BillingActivity) this.owner;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            int purchaseState = purchase.c.optInt("purchaseState", 1);
            // state 4 maps to 2, every other state to 1; only the latter is stored
            if ((purchaseState != 4 ? 1 : 2) == 1) {
                Log.d(billingActivity.tag, "Purchases: " + purchase);
                AppSettings settings = billingActivity.getPrefs();
                String purchaseJson = purchase.toString();
                PrefsStore store = settings.store;
                if (store != null) {
                    store.putString(settings.purchaseKey, purchaseJson);
                }
                AppSettings settings2 = billingActivity.getPrefs();
                String purchaseToken = purchase.getPurchaseToken();
                PrefsStore store2 = settings2.store;
                if (store2 != null) {
                    store2.putString(settings2.purchaseTokenKey, purchaseToken);
                }
            }
        }
    }
}
