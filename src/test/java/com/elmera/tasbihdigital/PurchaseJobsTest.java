/*
 * Drives the in-app purchase from the main screen's menu through BillingActivity under
 * Robolectric, and checks what each store answer shows, acknowledges and stores in the APP_SETTING
 * preferences. openPurchaseFromMain builds MainActivity, opens its menu and takes the intent the
 * purchase item starts. It builds BillingActivity from that intent and keeps main's controller, so
 * a test can resume main afterwards and see whether the ad view is shown. registerStore must run
 * before that, because the billing screen binds to the store while it is set up. Store work runs
 * on the billing client's threads, so waitFor polls a condition while idling the main looper, and
 * reportPurchase feeds purchases in by broadcast.
 */
package com.elmera.tasbihdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.ProxyBillingActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import store.StoreService;

/**
 * The purchase jobs, from the main screen's menu: no store on the machine, and the stand-in store
 * the test registers (it sells "pro" and reports a purchase only on the test's own buy()).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    /**
     * Kept so a test can bring the main screen back after the billing screen finishes; set by
     * openPurchaseFromMain.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    /**
     * Set by openPurchaseFromMain; shown() and title() read it, so they need that call first.
     */
    private BillingActivity billing;

    /**
     * MainActivity keeps its counter and flags in static fields, which outlive each test's
     * activity, so they are put back to a fresh start before every test.
     */
    @Before
    public void resetStatics() {
        MainState.reset();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE);
    }

    /**
     * Runs the main-looper tasks due within the given time, moving the looper's clock forward by
     * that much.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The store's work runs on the client's own threads; the main looper is idled meanwhile. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about five seconds in all. Each round idles
        // the looper so callbacks the billing client posts to the main thread can run; the final
        // assert fails the test if the condition never came true.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Main screen, menu, "purchase": the billing screen starts with the intent the menu sent. */
    private BillingActivity openPurchaseFromMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // Lets tasks the main screen posts with delays of up to three seconds run before the menu
        // is used.
        idle(3000);
        main.findViewById(R.id.buttonMenu).performClick();
        idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.menuPurchase).performClick();
        idle(0);
        // Robolectric records the start instead of running it, so the intent is taken off main's
        // started-activity queue and checked to name BillingActivity.
        Intent purchase = shadowOf(main).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), purchase.getComponent().getClassName());
        // The menu dialog is dismissed and main is paused and stopped, as it would be once another
        // screen covers it.
        ShadowDialog.getLatestDialog().dismiss();
        mainController.pause().stop();
        // Built from the menu's own intent, so any extras main put in it reach the billing screen.
        billing = Robolectric.buildActivity(BillingActivity.class, purchase).setup().get();
        return billing;
    }

    /** Registers the stand-in as the Play Store's billing service, as the store app would. */
    private static StoreService registerStore() {
        Application app = RuntimeEnvironment.getApplication();
        StoreService service = new StoreService(app);
        // The billing client binds with this action and package. The resolve info lets the package
        // manager find a service for it, and the shadow call below hands back the StoreService
        // binder when that component is bound.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        ComponentName component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(component), component, service);
        return service;
    }

    private boolean shown(int id) {
        return billing.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String title() {
        return ((TextView) billing.findViewById(R.id.text_title)).getText().toString();
    }

    /** Sends the store's PURCHASES_UPDATED broadcast with one purchase, as ProxyBillingActivity does. */
    private static void reportPurchase(String json) {
        // Aimed at the app's own package so its receiver gets it; RESPONSE_CODE 0 is the billing
        // library's OK.
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        update.putExtra("RESPONSE_CODE", 0);
        // The data and signature lists are read side by side, so each holds exactly one entry.
        update.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList(json)));
        update.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.singletonList("")));
        RuntimeEnvironment.getApplication().sendBroadcast(update);
        idle(0);
    }

    @Test
    public void withoutAStoreShowsPaymentUnavailableAndBackReturnsStoringNothing() {
        openPurchaseFromMain();
        // Right after setup the loading frame is up while the client tries to connect.
        assertTrue(shown(R.id.loading_frame));
        // With nothing registered for the bind intent, a second of looper time replaces loading
        // with the error frame, the payment-unavailable title and a back button.
        idle(1000);
        assertFalse(shown(R.id.loading_frame));
        assertTrue(shown(R.id.error_frame));
        assertEquals(billing.getString(R.string.payment_unavailable), title());
        assertTrue(shown(R.id.back_button));

        billing.findViewById(R.id.back_button).performClick();
        idle(0);
        assertTrue(billing.isFinishing());
        // Backing out stores neither key, so the resumed main screen still shows its ad view.
        assertFalse(prefs().contains("BILLING_PURCHASED"));
        assertFalse(prefs().contains("BILLING_TOKEN"));
        mainController.restart().start().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void withTheStoreBuysProAcknowledgesStoresItAndTheMainScreenDropsAds() throws Exception {
        // Registered before the billing screen is built, since the screen connects during setup.
        StoreService store = registerStore();
        openPurchaseFromMain();
        idle(1000);
        // The client starts ProxyBillingActivity through the application, so the started activity
        // is read from the application's shadow and not the billing screen's.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), sheet.getComponent().getClassName());
        // the stand-in answers "not purchased" until the test buys
        assertTrue(store.getPurchases("inapp").getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());
        // With no purchase reported yet, the screen stays on loading while the purchase sheet is
        // up.
        assertTrue(shown(R.id.loading_frame));

        // buy() is what makes the StoreService report a purchase of pro. The billing screen then
        // acknowledges it, as the acknowledged flag in the store's own purchase list shows.
        store.buy("pro");
        waitFor(() -> shown(R.id.success_frame));
        JSONObject owned = new JSONObject(store.getPurchases("inapp").getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0));
        assertTrue(owned.getBoolean("acknowledged"));
        assertEquals(billing.getString(R.string.purchased), title());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(billing.getString(R.string.item_purchased_content),
                ((TextView) dialog.findViewById(R.id.dialog_loading_content)).getText().toString());
        // The success frame and dialog come before anything is stored; the keys are written only
        // when the dialog's positive button is tapped.
        assertFalse(prefs().contains("BILLING_PURCHASED"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // BILLING_PURCHASED holds the purchase as text with a "Purchase. Json: " prefix ahead of
        // its JSON, and the prefix is stripped before parsing. BILLING_TOKEN holds the token the
        // store gave.
        assertEquals("pro", new JSONObject(prefs().getString("BILLING_PURCHASED", "").replace("Purchase. Json: ", "")).getString("productId"));
        assertEquals(owned.getString("purchaseToken"), prefs().getString("BILLING_TOKEN", null));

        // Restart finishes the billing screen, and the resumed main screen reads the stored
        // purchase and hides its ad view.
        billing.findViewById(R.id.restart_button).performClick();
        idle(0);
        assertTrue(billing.isFinishing());
        mainController.restart().start().resume();
        idle(0);
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }

    /**
     * handlePurchase acknowledges only a purchase whose state maps to PURCHASED (raw 4 is pending)
     * and that is not yet acknowledged; the others leave the loading frame up and store nothing.
     */
    @Test
    public void onlyAPurchasedNotYetAcknowledgedPurchaseIsAcknowledged() throws Exception {
        registerStore();
        openPurchaseFromMain();
        idle(1000);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // t1's state 4 is pending and t2 is already acknowledged, so neither is acknowledged: the
        // loading frame stays up and nothing is stored.
        reportPurchase("{\"productId\":\"pro\",\"purchaseState\":4,\"purchaseToken\":\"t1\",\"acknowledged\":false}");
        reportPurchase("{\"productId\":\"pro\",\"purchaseState\":0,\"purchaseToken\":\"t2\",\"acknowledged\":true}");
        assertTrue(shown(R.id.loading_frame));
        assertFalse(shown(R.id.success_frame));

        // Only t3, purchased and not yet acknowledged, reaches success, and after the dialog's
        // positive button its token is the one stored.
        reportPurchase("{\"productId\":\"pro\",\"purchaseState\":0,\"purchaseToken\":\"t3\",\"acknowledged\":false}");
        waitFor(() -> shown(R.id.success_frame));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("t3", prefs().getString("BILLING_TOKEN", null));
    }

    /**
     * A second purchase of an owned "pro" answers "already owned" (7): the owned purchases are
     * queried and a purchased one is stored without a tap; a pending one would not be.
     */
    @Test
    public void alreadyOwnedProIsStoredFromThePurchaseQuery() throws Exception {
        StoreService store = registerStore();
        // Buying before the screen opens makes pro owned already. The screen's purchase attempt is
        // then answered with already-owned, and the screen takes the owned purchase from the
        // query.
        store.buy("pro");
        openPurchaseFromMain();
        idle(1000);
        // Here the token is written without the dialog tap a fresh purchase needs, so the test
        // waits for it first and then for the success frame.
        waitFor(() -> prefs().getString("BILLING_TOKEN", null) != null);
        waitFor(() -> shown(R.id.success_frame));
        assertEquals(billing.getString(R.string.purchased), title());
        assertNotNull(prefs().getString("BILLING_PURCHASED", null));
    }
}
