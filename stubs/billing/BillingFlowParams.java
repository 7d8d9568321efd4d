// Stand-in for the Play Billing library's BillingFlowParams in the shape this code reads (fields,
// ProductDetailsParams), which the served 4.0.0 library does not have.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

import billinginternal.FixedList;

public class BillingFlowParams {
    public boolean hasSkuPackageName;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean offerPersonalized;
    public FixedList productDetailsParamsList;

    public static class SubscriptionUpdateParams {
        public String oldPurchaseToken;
        public int prorationMode;
    }

    public static class ProductDetailsParams {
    }
}
