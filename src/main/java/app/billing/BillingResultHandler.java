package app.billing;

import android.util.Log;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.elmera.tasbihdigital.BillingActivity;
import com.elmera.tasbihdigital.R;

import app.dialog.StatusAlertDialog;
import app.listeners.PurchaseSaveClickListener;

public final class BillingResultHandler {
    public final Object activity;
    public final Object purchase;

    public BillingResultHandler(Object obj, Object obj2) {
        this.activity = obj;
        this.purchase = obj2;
    }

    public final void onBillingResult(f2.f_2 billingResult) {
        BillingActivity billingActivity = (BillingActivity) this.activity;
        Purchase purchase = (Purchase) this.purchase;
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        Log.d(billingActivity.tag, "response code: " + responseCode);
        Log.d(billingActivity.tag, "debugMessage : " + debugMessage);
        billingActivity.showSuccessFrame();
        TextView textView = billingActivity.loadingTitle;
        textView.setText(billingActivity.getString(R.string.purchased));
        StatusAlertDialog statusAlertDialog = billingActivity.dialogSuccess;
        statusAlertDialog.setTitleText(billingActivity.getString(R.string.purchased));
        StatusAlertDialog statusAlertDialog2 = billingActivity.dialogSuccess;
        statusAlertDialog2.setContentText(billingActivity.getString(R.string.item_purchased_content));
        r5.b_2 dialogBuilder = billingActivity.dialogSuccess;
        dialogBuilder.b(billingActivity.getString(R.string.dialog_ok), new PurchaseSaveClickListener(billingActivity, purchase));
        StatusAlertDialog statusAlertDialog3 = billingActivity.dialogSuccess;
        statusAlertDialog3.buildDialog().show();
    }
}
