/*
 * Dialog button handler that records a Play Billing purchase in the app settings. The purchase's
 * string form is saved under the purchased key, its purchase token under the token key, and then
 * the dialog closes.
 */
package app.listeners;

import android.content.DialogInterface;

import com.android.billingclient.api.Purchase;
import com.elmera.tasbihdigital.BillingActivity;

import app.ui.AppSettings;
import vibration.ToggleStore;

public final class PurchaseSaveClickListener implements DialogInterface.OnClickListener {
   public final Purchase purchase;

   public final BillingActivity activity;

   public PurchaseSaveClickListener(BillingActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The settings object is fetched again before each write, and each write is guarded on its
      // own store.
      AppSettings appSetting = this.activity.getApp();
      String serialize = this.purchase.toString();
      ToggleStore store = appSetting.prefs;
      // If no store is attached, the write is skipped, but the dialog is still dismissed below.
      if (store != null) {
         store.putString(appSetting.billingPurchasedKey, serialize);
      }
      AppSettings appSetting1 = this.activity.getApp();
      String pt = this.purchase.getPurchaseToken();
      ToggleStore store1 = appSetting1.prefs;
      if (store1 != null) {
         store1.putString(appSetting1.billingTokenKey, pt);
      }
      // The null check lets the handler run without a dialog; the purchase data is still saved in
      // that case.
      if (dialog != null) {
         dialog.dismiss();
      }
   }
}
