// Stand-in for the Play Billing library's preset BillingResults, not served here.
package store;

import com.android.billingclient.api.BillingResult;

public final class StoreResults {
    /**
     * The codes follow BillingClient.BillingResponseCode: 0 OK, -1 SERVICE_DISCONNECTED, -2
     * FEATURE_NOT_SUPPORTED, -3 SERVICE_TIMEOUT, 3 BILLING_UNAVAILABLE, 5 DEVELOPER_ERROR, 6
     * ERROR. The debug messages are this stub's own wording, not the library's.
     */
    public static final BillingResult OK = of(0, "");
    public static final BillingResult DISCONNECTED = of(-1, "The billing service is not connected.");
    public static final BillingResult SERVICE_TIMEOUT = of(-3, "The billing service did not answer in time.");
    public static final BillingResult CONNECTING = of(5, "The client is still connecting.");
    public static final BillingResult UNAVAILABLE = of(3, "No billing service on this device.");
    public static final BillingResult EMPTY_SKU_TYPE = of(5, "The SKU type is empty.");
    public static final BillingResult INVALID_PRODUCT_TYPE = of(5, "The product type is not valid.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = of(5, "The purchase token is not valid.");
    public static final BillingResult INTERNAL_ERROR = of(6, "The request could not be run.");
    public static final BillingResult FEATURE_NOT_SUPPORTED = of(-2, "The billing service cannot acknowledge purchases.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = of(-2, "The billing service has no subscriptions.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = of(-2, "The billing service takes no extra buy params.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = of(-2, "The billing service buys one item at a time.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = of(-2, "The billing service takes no product details.");
    public static final BillingResult OFFER_ID_TOKEN_NOT_SUPPORTED = of(-2, "The billing service takes no offer id tokens.");

    private StoreResults() {
    }

    private static BillingResult of(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
