/*
 * Handles the Play Billing acknowledgement reply for one purchase. It logs the response code and
 * debug message, switches the billing screen to its success state and fills the success dialog
 * with the purchased texts. It then shows the dialog, whose OK button hands the same purchase to
 * PurchaseSaveClickListener.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.elmera.tasbihdigital.BillingActivity;
import com.elmera.tasbihdigital.R;

import app.listeners.PurchaseSaveClickListener;

public final class BillingResultHandler implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    public final Object activity;
    public final Object purchase;

    public BillingResultHandler(Object obj, Object obj2) {
        this.activity = obj;
        this.purchase = obj2;
    }

    /**
     * The response code is only logged, not compared, so the success frame and dialog appear for
     * any code the acknowledgement returns.
     */
    public final void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult billingResult) {
        BillingActivity billingActivity = (BillingActivity) this.activity;
        Purchase purchase = (Purchase) this.purchase;
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(billingActivity.tag, "response code: " + responseCode);
        Log.d(billingActivity.tag, "debugMessage : " + debugMessage);
        billingActivity.showSuccessFrame();
        billingActivity.loadingTitle.setText(billingActivity.getString(R.string.purchased));
        billingActivity.dialogSuccess.setTitleText(billingActivity.getString(R.string.purchased));
        billingActivity.dialogSuccess.setContentText(billingActivity.getString(R.string.item_purchased_content));
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = billingActivity.dialogSuccess;
        // The purchase that was acknowledged is passed in here so that the OK button's listener
        // receives it.
        dialogBuilder.setPositiveButton(billingActivity.getString(R.string.dialog_ok), new PurchaseSaveClickListener(billingActivity, purchase));
        // create() builds a dialog from the shared builder, so the title, content and button set
        // just above apply to it.
        billingActivity.dialogSuccess.create().show();
    }
}
