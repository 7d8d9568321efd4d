/*
 * Turns each SKU in a successful SKU-details response into its own purchase attempt. For every
 * SkuDetails it builds BillingFlowParams, checks the StoreClient's capability flags in a fixed
 * order, fills a buy-intent extras Bundle and picks an API version. The request runs through
 * StoreClient.runAsync on the client's main handler and is awaited for at most 5000 ms. A zero
 * response code starts ProxyBillingActivity from the BillingActivity with the returned BUY_INTENT.
 * Each failure becomes a BillingResult handed to StoreClient.postBillingResult, routed by the
 * labeled blocks resultDelivered, needsDelivery and disconnected.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.elmera.tasbihdigital.BillingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import billing.BillingFlowParams;
import billing.BuyIntentCallable;
import billing.BuyIntentExtraParamsCallable;
import billinginternal.ArrayBackedList;
import billinginternal.BillingLogger;
import billinginternal.FixedList;
import billinginternal.FixedListIterator;
import store.StoreClient;
import store.StoreResults;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
    /**
     * Supplies the log tag, the launch intent checked for PROXY_PACKAGE, and the context that
     * starts ProxyBillingActivity.
     */
    public final BillingActivity activity;
    /**
     * Its capability flags decide which result or request shape is used; it also runs the
     * buy-intent call and receives posted results.
     */
    public final StoreClient billingClient;

    /**
     * A response code other than OK, or a null or empty list, returns without launching anything
     * or posting a result. Otherwise each SkuDetails is handled in list order as its own
     * single-item purchase.
     */
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        BillingActivity billingActivity = this.activity;
        StoreClient billingClient = this.billingClient;
        // The response code is logged before any filtering, so failed queries still leave a trace.
        Log.d(billingActivity.tag, new StringBuilder("querySkuDetailsAsync billing response: ").append(billingResult.getResponseCode()).toString());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (!(list == null || list.isEmpty())) {
                Iterator iterator = list.iterator();
                BillingActivity billingActivity2 = billingActivity;
                while (iterator.hasNext()) {
                    SkuDetails skuDetails = (SkuDetails) iterator.next();
                    Log.d(billingActivity2.tag, "skuDetailsList : " + list);
                    // Builds the purchase flow parameters for this SKU and launches the purchase flow.
                    ArrayList<SkuDetails> skuList = new ArrayList<>();
                    skuList.add(skuDetails);
                    boolean hasSkus = !skuList.isEmpty();
                    // An empty list or a null entry raises IllegalArgumentException, which leaves
                    // this callback without posting a result.
                    if (!hasSkus) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    if (!hasSkus) {
                        throw null;
                    }
                    if (skuList.contains(null)) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                    // With several SKUs, each entry must share the first entry's type and zzc()
                    // value, unless either side has type play_pass_subs. For example, a subs SKU
                    // next to an inapp SKU throws, while a play_pass_subs SKU next to either does
                    // not.
                    if (skuList.size() > 1) {
                        SkuDetails firstListed = skuList.get(0);
                        String firstType = firstListed.getType();
                        int size = skuList.size();
                        for (int index = 0; index < size; index++) {
                            SkuDetails other = skuList.get(index);
                            if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                                    && !firstType.equals(other.getType())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String firstPackage = firstListed.zzc();
                        int size2 = skuList.size();
                        for (int index = 0; index < size2; index++) {
                            SkuDetails other = skuList.get(index);
                            if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                                    && !firstPackage.equals(other.zzc())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    // Only the SKU list, the package flag and zeroed subscription-update data are
                    // filled in. Account ids, proration mode and personalization stay unset, so
                    // they add no extras below.
                    BillingFlowParams params = new BillingFlowParams();
                    // True whenever the first SKU reports a non-empty package name, and that alone counts
                    // as an extra param in the support check further down.
                    params.hasSkuPackageName = hasSkus && !skuList.get(0).zzc().isEmpty();
                    params.obfuscatedAccountId = null;
                    params.obfuscatedProfileId = null;
                    // TextUtils.isEmpty(null) is true, so both flags come out false and the
                    // mutual-exclusion check passes.
                    boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldSku && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
                    updateParams.oldPurchaseToken = null;
                    updateParams.prorationMode = 0;
                    params.subscriptionUpdateParams = updateParams;
                    params.skuDetailsList = new ArrayList<>(skuList);
                    params.offerPersonalized = false;
                    // An empty product list lets the product-details support check pass and leaves
                    // firstProductParams null.
                    params.productDetailsParamsList = ArrayBackedList.EMPTY;
                    StoreClient clientImpl = billingClient;
                    BillingResult result;
                    // Routing: break disconnected sets DISCONNECTED and posts it; break
                    // needsDelivery posts the result already chosen; break resultDelivered skips
                    // posting, either because the error was posted already or because the flow was
                    // launched.
                    resultDelivered:
                    {
                        needsDelivery:
                        {
                            disconnected:
                            {
                                // A client that is not connected skips this whole block and ends
                                // with DISCONNECTED.
                                if (clientImpl.isConnected()) {
                                    ArrayList<SkuDetails> skus = new ArrayList<>();
                                    skus.addAll(params.skuDetailsList);
                                    // The list is copied from params, so later steps read the same
                                    // SKUs the validation above accepted.
                                    FixedList productParamsList = params.productDetailsParamsList;
                                    Iterator<SkuDetails> skuIterator = skus.iterator();
                                    // The first SKU supplies the sku and type arguments of the buy
                                    // intent; later SKUs only travel in additionalSkus.
                                    SkuDetails firstSku = skuIterator.hasNext() ? skuIterator.next() : null;
                                    FixedListIterator productIterator = productParamsList.listIterator(0);
                                    BillingFlowParams.ProductDetailsParams firstProductParams =
                                            (BillingFlowParams.ProductDetailsParams) (productIterator.hasNext() ? productIterator.next() : null);
                                    // A null first SKU ends in a NullPointerException, not in a
                                    // posted result.
                                    if (firstSku == null) {
                                        Objects.requireNonNull(firstProductParams);
                                        throw null;
                                    }
                                    String sku = firstSku.getSku();
                                    String skuType = firstSku.getType();
                                    // Capability checks run in order and the first failing one
                                    // decides the result. For example, a subs SKU on a client
                                    // without subscription support gets
                                    // SUBSCRIPTIONS_NOT_SUPPORTED before any later check runs.
                                    if (skuType.equals("subs") && !clientImpl.subscriptionsSupported) {
                                        BillingLogger.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                                        result = StoreResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                                    } else if (!(params.obfuscatedAccountId == null && params.obfuscatedProfileId == null
                                            && params.subscriptionUpdateParams.prorationMode == 0
                                            && !params.hasSkuPackageName && !params.offerPersonalized)
                                            && !clientImpl.extraParamsSupported) {
                                        // Reached when the client lacks extra-param support and
                                        // any of account id, profile id, proration mode, package
                                        // flag or personalization is set.
                                        BillingLogger.logWarning("BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        result = StoreResults.EXTRA_PARAMS_NOT_SUPPORTED;
                                    } else if (skus.size() > 1 && !clientImpl.multiItemPurchasesSupported) {
                                        BillingLogger.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                                        result = StoreResults.MULTI_ITEM_NOT_SUPPORTED;
                                    } else if (productParamsList.isEmpty() || clientImpl.productDetailsSupported) {
                                        // Breaking out of launch leaves a failure result for the
                                        // shared posting step. Finishing it either posts a service
                                        // error itself or records OK without posting.
                                        launch:
                                        {
                                            Handler handler;
                                            Callable callable;
                                            // With extra-param support the request carries a
                                            // Bundle and an API version. Without it, only the sku
                                            // and type are sent through BuyIntentCallable.
                                            if (clientImpl.extraParamsSupported) {
                                                boolean apiVersion9Supported = clientImpl.apiVersion9Supported;
                                                boolean pendingPurchasesEnabled = clientImpl.pendingPurchasesEnabled;
                                                boolean alternativeBillingEnabled = clientImpl.alternativeBillingEnabled;
                                                String libraryVersion = clientImpl.libraryVersion;
                                                Bundle extraParams = new Bundle();
                                                // The library version key is always present; each
                                                // optional key below is added only when its value is
                                                // non-empty or its flag is set.
                                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                                int prorationMode = params.subscriptionUpdateParams.prorationMode;
                                                if (prorationMode != 0) {
                                                    extraParams.putInt("prorationMode", prorationMode);
                                                }
                                                if (!TextUtils.isEmpty(params.obfuscatedAccountId)) {
                                                    extraParams.putString("accountId", params.obfuscatedAccountId);
                                                }
                                                if (!TextUtils.isEmpty(params.obfuscatedProfileId)) {
                                                    extraParams.putString("obfuscatedProfileId", params.obfuscatedProfileId);
                                                }
                                                if (params.offerPersonalized) {
                                                    extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                }
                                                // TextUtils.isEmpty(null) is true, so this and the
                                                // similar null checks below add no keys.
                                                if (!TextUtils.isEmpty(null)) {
                                                    extraParams.putStringArrayList("skusToReplace",
                                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                                }
                                                if (!TextUtils.isEmpty(params.subscriptionUpdateParams.oldPurchaseToken)) {
                                                    extraParams.putString("oldSkuPurchaseToken", params.subscriptionUpdateParams.oldPurchaseToken);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    extraParams.putString("oldSkuPurchaseId", null);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    extraParams.putString("originalExternalTransactionId", null);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    extraParams.putString("paymentsPurchaseParams", null);
                                                }
                                                // Pending purchases are flagged only when the client
                                                // both supports API version 9 and has them enabled.
                                                if (apiVersion9Supported && pendingPurchasesEnabled) {
                                                    extraParams.putBoolean("enablePendingPurchases", true);
                                                }
                                                if (alternativeBillingEnabled) {
                                                    extraParams.putBoolean("enableAlternativeBilling", true);
                                                }
                                                ArrayList<String> additionalSkus;
                                                ArrayList<String> additionalSkuTypes;
                                                if (!skus.isEmpty()) {
                                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                                    ArrayList<String> offerIds = new ArrayList<>();
                                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                                    ArrayList<String> serializedDocids = new ArrayList<>();
                                                    boolean hasOfferIdToken = false;
                                                    boolean hasOfferId = false;
                                                    boolean hasOfferType = false;
                                                    boolean hasSerializedDocid = false;
                                                    // One entry goes into each offer list per SKU even
                                                    // when empty, so these lists stay index-aligned with
                                                    // skus; the has* flags record whether any entry is
                                                    // non-empty. For example, two SKUs where only the
                                                    // second has an offer_id give SKU_OFFER_ID_LIST as
                                                    // an empty string followed by that id.
                                                    for (SkuDetails listedSku : skus) {
                                                        JSONObject skuJson;
                                                        try {
                                                            // Unparseable original JSON throws
                                                            // IllegalStateException out of the callback, and no
                                                            // result is posted.
                                                            skuJson = new JSONObject(listedSku.getOriginalJson());
                                                        } catch (JSONException e) {
                                                            throw new IllegalStateException(e);
                                                        }
                                                        // Unlike the other lists, skuDetailsTokens skips
                                                        // empty values, so its indexes need not match skus.
                                                        if (!skuJson.optString("skuDetailsToken").isEmpty()) {
                                                            skuDetailsTokens.add(skuJson.optString("skuDetailsToken"));
                                                        }
                                                        String offerIdToken = skuJson.optString("offerIdToken");
                                                        // Falls back to the offer_id_token key when
                                                        // offerIdToken is missing or empty; optString
                                                        // returns an empty string for absent keys.
                                                        if (offerIdToken.isEmpty()) {
                                                            offerIdToken = skuJson.optString("offer_id_token");
                                                        }
                                                        String offerId = skuJson.optString("offer_id");
                                                        int offerType = skuJson.optInt("offer_type");
                                                        String serializedDocid = skuJson.optString("serializedDocid");
                                                        offerIdTokens.add(offerIdToken);
                                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                        offerIds.add(offerId);
                                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                                        offerTypes.add(Integer.valueOf(offerType));
                                                        hasOfferType |= offerType != 0;
                                                        hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                                        serializedDocids.add(serializedDocid);
                                                    }
                                                    // Each list is attached only if it has content, so
                                                    // SKU JSON without offer fields adds none of these
                                                    // keys.
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                    }
                                                    if (hasOfferIdToken) {
                                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                    }
                                                    if (hasOfferId) {
                                                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                    }
                                                    if (hasOfferType) {
                                                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                    }
                                                    if (hasSerializedDocid) {
                                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                                    }
                                                    // The first SKU is sent as the main sku argument, so
                                                    // only entries from index 1 on are listed. Three
                                                    // SKUs give two additionalSkus and two matching
                                                    // types.
                                                    if (skus.size() > 1) {
                                                        additionalSkus = new ArrayList<>(skus.size() - 1);
                                                        additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                                        for (int index = 1; index < skus.size(); index++) {
                                                            additionalSkus.add(skus.get(index).getSku());
                                                            additionalSkuTypes.add(skus.get(index).getType());
                                                        }
                                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                    }
                                                } else {
                                                    additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                                    additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                                    if (productParamsList.size() > 0) {
                                                        Objects.requireNonNull((BillingFlowParams.ProductDetailsParams) productParamsList.get(0));
                                                        throw null;
                                                    }
                                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                    }
                                                    if (!additionalSkus.isEmpty()) {
                                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                    }
                                                }
                                                // Offer tokens require offerIdTokenSupported;
                                                // otherwise OFFER_ID_TOKEN_NOT_SUPPORTED is posted
                                                // and no request is made.
                                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.offerIdTokenSupported) {
                                                    result = StoreResults.OFFER_ID_TOKEN_NOT_SUPPORTED;
                                                    break launch;
                                                }
                                                boolean hasPackageName;
                                                // A non-empty zzc() value is sent as skuPackageName
                                                // and makes API version 15 eligible below.
                                                if (!TextUtils.isEmpty(firstSku.zzc())) {
                                                    extraParams.putString("skuPackageName", firstSku.zzc());
                                                    hasPackageName = true;
                                                } else {
                                                    if (firstProductParams != null) {
                                                        throw null;
                                                    }
                                                    hasPackageName = false;
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    extraParams.putString("accountName", null);
                                                }
                                                // Proxy details come from the intent that launched
                                                // the BillingActivity; a missing intent only logs a
                                                // warning and the launch continues.
                                                Intent activityIntent = billingActivity.getIntent();
                                                if (activityIntent == null) {
                                                    BillingLogger.logWarning("BillingClient", "Activity's intent is null.");
                                                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                                    extraParams.putString("proxyPackage", proxyPackage);
                                                    // An uninstalled proxy package is recorded as
                                                    // "package not found" rather than failing the
                                                    // launch.
                                                    try {
                                                        extraParams.putString("proxyPackageVersion",
                                                                clientImpl.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        extraParams.putString("proxyPackageVersion", "package not found");
                                                    }
                                                }
                                                // The highest eligible version wins: 17 needs
                                                // product-details support and a non-empty product
                                                // list, 15 needs API 15 support and a package name,
                                                // then 9 if supported, else 6. For example, product
                                                // details unsupported, API 15 supported but no
                                                // package name, and API 9 supported gives 9.
                                                int apiVersion = clientImpl.productDetailsSupported && !productParamsList.isEmpty() ? 17
                                                        : clientImpl.apiVersion15Supported && hasPackageName ? 15
                                                        : clientImpl.apiVersion9Supported ? 9 : 6;
                                                BuyIntentExtraParamsCallable extraParamsCallable =
                                                        new BuyIntentExtraParamsCallable(clientImpl, apiVersion, sku, skuType, params, extraParams);
                                                handler = clientImpl.mainHandler();
                                                callable = extraParamsCallable;
                                            } else {
                                                BuyIntentCallable buyIntentCallable = new BuyIntentCallable(clientImpl, sku, skuType);
                                                handler = clientImpl.mainHandler();
                                                callable = buyIntentCallable;
                                            }
                                            // Both callable kinds run through runAsync with a 5000
                                            // ms limit on the client's main handler. future.get
                                            // then blocks this callback's thread for up to the
                                            // same 5000 ms.
                                            Future future = clientImpl.runAsync(callable, 5000L, null, handler);
                                            try {
                                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                // The response code and debug message are read from
                                                // the returned Bundle. A non-zero code is posted
                                                // right here, and resultDelivered then skips the
                                                // shared posting step so the error is not posted
                                                // twice.
                                                int responseCode = BillingLogger.getResponseCode(response, "BillingClient");
                                                String debugMessage = BillingLogger.getDebugMessage(response, "BillingClient");
                                                if (responseCode != 0) {
                                                    BillingLogger.logWarning("BillingClient",
                                                            "Unable to buy item, Error response code: " + responseCode);
                                                    result = BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
                                                    clientImpl.postBillingResult(result);
                                                    break resultDelivered;
                                                }
                                                // Code 0: the BUY_INTENT PendingIntent from the
                                                // response is forwarded to ProxyBillingActivity,
                                                // which this activity starts.
                                                Intent intent = new Intent(billingActivity, ProxyBillingActivity.class);
                                                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                                billingActivity.startActivity(intent);
                                            } catch (TimeoutException | CancellationException e) {
                                                BillingLogger.logWarningWithError("BillingClient",
                                                        "Time out while launching billing flow. Try to reconnect", e);
                                                result = StoreResults.SERVICE_TIMEOUT;
                                                break launch;
                                            } catch (Exception e) {
                                                BillingLogger.logWarningWithError("BillingClient",
                                                        "Exception while launching billing flow. Try to reconnect", e);
                                                break disconnected;
                                            }
                                            // A started flow records OK locally and does not pass
                                            // it to postBillingResult.
                                            result = StoreResults.OK;
                                            break resultDelivered;
                                        }
                                    } else {
                                        BillingLogger.logWarning("BillingClient",
                                                "Current client doesn't support purchases with ProductDetails.");
                                        result = StoreResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                                    }
                                    // Every branch of the capability chain, and every break out of
                                    // launch, arrives here to have its result posted.
                                    break needsDelivery;
                                }
                            }
                            result = StoreResults.DISCONNECTED;
                        }
                        // The single posting step for all failure results except a non-zero
                        // service response, which was posted earlier.
                        clientImpl.postBillingResult(result);
                    }
                    // Every path that reaches this line has assigned result.
                    Objects.requireNonNull(result);
                }
            }
        }
    }

    public SkuDetailsListener(BillingActivity billingActivity, StoreClient billingClient) {
        this.activity = billingActivity;
        this.billingClient = billingClient;
    }
}
