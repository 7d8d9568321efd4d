/*
 * Receives Play Billing purchase updates for the billing screen, and separately stores a resolved
 * App Check provider for its owner. On OK, each returned purchase goes to handlePurchase. A user
 * cancel shows the error frame with the aborted title. An already-owned item re-queries purchases
 * and shows the success dialog, and any other code leaves the screen through onBackPressed.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.elmera.tasbihdigital.BillingActivity;
import com.elmera.tasbihdigital.R;

import app.listeners.DialogDismissClickListener;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.List;

public final class PurchaseUpdateListener implements Deferred.DeferredHandler, com.android.billingclient.api.PurchasesUpdatedListener {
    public final Object owner;

    public PurchaseUpdateListener(Object obj) {
        this.owner = obj;
    }

    /**
     * Runs when the deferred App Check provider arrives, and the owner must then be an
     * AndroidAppCheckTokenProvider.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        ((AndroidAppCheckTokenProvider) this.owner).internalAppCheckProvider.set((InteropAppCheckTokenProvider) provider.get());
    }

    public final void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List list) {
        BillingActivity billingActivity = (BillingActivity) this.owner;
        // Any exception thrown inside is swallowed, so a failure part-way leaves the screen in
        // whatever state it had reached.
        try {
            int responseCode = billingResult.getResponseCode();
            // OK with a null list fails this test and is not USER_CANCELED. It therefore reaches
            // the final else, where it is logged and, not being ITEM_ALREADY_OWNED, backs out of
            // the screen.
            if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                for (Object obj : list) {
                    Purchase purchase = (Purchase) obj;
                    billingActivity.handlePurchase(purchase);
                }
            } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                billingActivity.showErrorFrame();
                billingActivity.loadingTitle.setText(billingActivity.getString(R.string.payment_aborted));
            } else {
                Log.d(billingActivity.tag, "Purchase Updated Billing Response:" + billingResult.getResponseCode());
                Log.d(billingActivity.tag, "Purchase Updated Purchase: " + list);
                // An item that is already owned is treated as success. queryPurchases is started
                // before the success frame and dialog are shown.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    billingActivity.queryPurchases();
                    billingActivity.showSuccessFrame();
                    billingActivity.loadingTitle.setText(billingActivity.getString(R.string.purchased));
                    billingActivity.dialogSuccess.setTitleText(billingActivity.getString(R.string.purchased));
                    billingActivity.dialogSuccess.setContentText(billingActivity.getString(R.string.item_already_purchased_content));
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder = billingActivity.dialogSuccess;
                    // OK here gets a DialogDismissClickListener rather than the purchase-saving
                    // listener used after an acknowledgement, and no purchase is passed on.
                    dialogBuilder.setPositiveButton(billingActivity.getString(R.string.dialog_ok), new DialogDismissClickListener());
                    billingActivity.dialogSuccess.create();
                    billingActivity.dialogSuccess.showDialog();
                } else {
                    billingActivity.onBackPressed();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
