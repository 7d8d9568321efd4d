/*
 * Runs the purchase screen for a single in-app product and shows the outcome as a loader, error or
 * success frame. onCreate loads the views and animations, creates a StoreClient that reports
 * purchase updates to PurchaseUpdateListener, and posts BillingRetryRunnable on the main thread
 * one second later. processPayment binds the client to the billing service, and a successful setup
 * queries details for the "pro" product through SkuDetailsListener. The product details query,
 * queryPurchases and handlePurchase each either start a 30-second async task or hand an immediate
 * BillingResult to the same listener, so a listener gets failures and real answers the same way.
 * The frame and animation fields are lateinit and set in onCreate, so the show methods must not
 * run before it.
 */
package com.elmera.tasbihdigital

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.FrameLayout
import android.widget.ImageView

import anim.AnimationLoader
import anim.Initializer

import com.android.billingclient.api.Purchase
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.elmera.components.SuccessTickView

import ui.ActivityHost

import androidx.activity.result.contract.ActivityResultContracts

import com.android.billingclient.api.AcknowledgePurchaseParams
import store.AcknowledgeTask
import store.AcknowledgeTimeout
import store.PurchasesQueryTask
import store.PurchasesQueryTimeout
import store.PurchasesReceiver
import store.SkuDetailsQueryTask
import store.SkuDetailsQueryTimeout
import store.SkuEntry
import store.StoreClient
import com.android.billingclient.api.BillingResult
import store.StoreResults
import store.StoreServiceConnection
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener

import app.dialog.StatusAlertDialog
import app.ui.AppSettings
import app.ui.LocaleContextWrapper
import app.ui.ActivityTransitions
import app.listeners.SkuDetailsListener
import app.listeners.ViewClickListener
import app.listeners.ActionClickListener
import app.listeners.SignInResultCallback
import app.listeners.BillingRetryRunnable

import app.billing.BillingResultHandler
import app.billing.PurchasesQueryListener
import app.billing.PurchaseUpdateListener

import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.Objects

import billinginternal.ArrayBackedList
import billinginternal.FixedList
import billinginternal.BillingLogger

class BillingActivity : ActivityHost() {

    /**
     * Log tag for every Log.d call in this activity; BillingLogger calls use their own
     * "BillingClient" tag.
     */
    @JvmField val tag = BillingActivity::class.java.simpleName
    lateinit var app: AppSettings
    lateinit var dialogSuccess: StatusAlertDialog
    lateinit var billingClient: StoreClient
    lateinit var frameLoader : FrameLayout
    lateinit var frameSuccess : FrameLayout
    lateinit var frameError : FrameLayout
    /**
     * Loaded once in onCreate and replayed by showErrorFrame each time the error frame appears.
     */
    lateinit var errorAnim: Animation
    lateinit var errorXAnim: AnimationSet
    /**
     * Starts as the loading title and is overwritten with the disconnected or unavailable message
     * when billing fails.
     */
    lateinit var loadingTitle : MaterialTextView

    /**
     * Played on the mask_right view by showSuccessFrame while the tick animates.
     */
    lateinit var successXAnim: AnimationSet

    init {
        // Registering in init meets the AndroidX rule that activity result callbacks be registered
        // before the activity reaches STARTED.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SignInResultCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transitions are set up before super.onCreate and setContentView, so they are in place
        // when the content is attached.
        val transitions = ActivityTransitions(this)
        transitions.transitionName = "shared_element_container"
        transitions.setupSharedElementTransitions()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing)
        app = AppSettings(this)
        Initializer.initialize()
        dialogSuccess = StatusAlertDialog(this, 2)

        loadingTitle = findViewById(R.id.text_title)
        errorAnim = AnimationLoader().load(this, R.anim.alert_error_frame_in) as Animation
        errorXAnim = AnimationLoader().load(this, R.anim.alert_error_x_in) as AnimationSet
        AnimationLoader().load(this, R.anim.alert_success_bow_roate) as Animation
        successXAnim = AnimationLoader().load(this, R.anim.alert_success_mask_layout) as AnimationSet
        frameLoader = findViewById(R.id.loading_frame)
        frameSuccess = findViewById(R.id.success_frame)
        frameError = findViewById(R.id.error_frame)
        findViewById<MaterialButton>(R.id.back_button).setOnClickListener(ViewClickListener(this, 0))
        findViewById<MaterialButton>(R.id.restart_button).setOnClickListener(
            ActionClickListener(this, 0)
        )
        // Purchase updates from the store arrive through this listener, separate from the query
        // listeners built later.
        val listener = PurchaseUpdateListener(this)
        this.billingClient = StoreClient(true, this, listener)
        // Delay of 1000 ms on the main looper, so the runnable runs on the UI thread after the
        // layout is set.
        Handler(Looper.getMainLooper()).postDelayed(BillingRetryRunnable(this), 1000)
    }

    /**
     * Starts billing setup. The outcome reaches stateListener, either later through
     * StoreServiceConnection or right away at the end of this method when no bind is attempted.
     */
    fun processPayment() {

        Log.d(tag, "Billing started")

        val client = billingClient
        val stateListener = object : BillingClientStateListener {
            // A lost connection after setup shows the error frame with the disconnected text;
            // nothing here reconnects.
            override fun onBillingServiceDisconnected() {
                showErrorFrame()
                loadingTitle.text = getString(R.string.payment_disconnected)

                Log.d(tag, "Billing disconnected")
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {

                // Only OK means setup succeeded; any other code leads to the error frame.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(tag, "Billing ResponseCode: " + billingResult.responseCode)

                    // Query in-app product details
                    val activity = this@BillingActivity
                    val storeClient = activity.billingClient
                    val skus = ArrayList<String>()
                    skus.add("pro")
                    // Exactly one SKU, "pro", is queried.
                    val skuList = ArrayList<String>(skus)
                    val listener = SkuDetailsListener(activity, storeClient)

                    val result: BillingResult
                    if (!storeClient.isConnected()) {
                        result = StoreResults.DISCONNECTED
                    } else if (!TextUtils.isEmpty("inapp")) {
                        val skuEntries = ArrayList<SkuEntry>()
                        val iterator = skuList.iterator()
                        while (iterator.hasNext()) {
                            val item: String = iterator.next()
                            // A blank SKU throws before any task is scheduled, so no partial query
                            // is sent.
                            if (!TextUtils.isEmpty(item)
                            ) {
                                skuEntries.add(SkuEntry(item))
                            } else {
                                throw IllegalArgumentException("SKU must be set.")
                            }
                        }
                        // A non-null return is treated as started: the method returns, and the
                        // listener is called either by SkuDetailsQueryTask or by
                        // SkuDetailsQueryTimeout after 30000 ms. A null return falls back to the
                        // client's connectionResult.
                        if (storeClient.runAsync(
                                SkuDetailsQueryTask(storeClient, "inapp", skuEntries, listener),
                                30000L,
                                SkuDetailsQueryTimeout(listener, 0),
                                storeClient.mainHandler()
                            ) == null
                        ) {
                            result = storeClient.connectionResult()
                        } else {
                            return
                        }
                    } else {
                        BillingLogger.logWarning(
                            "BillingClient",
                            "Please fix the input params. SKU type can't be empty."
                        )
                        result = StoreResults.EMPTY_SKU_TYPE
                    }
                    // Failures found before the query reach the listener at once with null
                    // details, through the same callback a real answer uses.
                    listener.onSkuDetailsResponse(result, null)

                } else {
                    Log.d(tag, "Billing not ok: Response code " + billingResult.responseCode)
                    // BILLING_UNAVAILABLE and every other failure code show the same unavailable message.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)   {
                        showErrorFrame()
                        loadingTitle.text = getString(R.string.payment_unavailable)
                    } else {
                        showErrorFrame()
                        loadingTitle.text = getString(R.string.payment_unavailable)
                    }

                }
            }
        }

        // Binds to the Play Store billing service; stateListener receives the outcome
        val result: BillingResult
        // A closed client is never reconnected, so it reports DISCONNECTED.
        if (client.isConnected()) {
            BillingLogger.verbose("BillingClient", "Service connection is valid. No need to re-initialize.")
            result = StoreResults.OK
        } else if (client.state == BillingClient.ConnectionState.CONNECTING) {
            BillingLogger.logWarning("BillingClient", "Client is already in the process of connecting to billing service.")
            result = StoreResults.CONNECTING
        } else if (client.state == BillingClient.ConnectionState.CLOSED) {
            BillingLogger.logWarning("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
            result = StoreResults.DISCONNECTED
        } else {
            // 1 is BillingClient.ConnectionState.CONNECTING, so a second call made while binding
            // takes the CONNECTING branch above instead of binding twice.
            client.state = 1
            val holder = client.receiverHolder
            Objects.requireNonNull(holder)
            val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
            val receiver = holder.receiver as PurchasesReceiver
            val context = holder.context as Context
            // The registered flag keeps repeated connects from registering the purchases receiver
            // more than once.
            if (!receiver.registered) {
                context.registerReceiver(receiver.holder.receiver as PurchasesReceiver, filter)
                receiver.registered = true
            }
            BillingLogger.verbose("BillingClient", "Starting in-app billing setup.")
            // The connection keeps stateListener, so a successful bind reports setup through
            // onBillingSetupFinished later.
            client.serviceConnection = StoreServiceConnection(client, stateListener)
            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
            intent.setPackage("com.android.vending")
            val services: List<ResolveInfo>? = client.context.packageManager.queryIntentServices(intent, 0)
            if (services != null && !services.isEmpty()) {
                // Only the first service that resolves the bind intent is considered.
                val serviceInfo: ServiceInfo? = services[0].serviceInfo
                if (serviceInfo != null) {
                    val packageName = serviceInfo.packageName
                    val name = serviceInfo.name
                    val message: String
                    // The service must belong to the com.android.vending package and have a class
                    // name; otherwise the device is logged as lacking a valid Play Store.
                    if ("com.android.vending" == packageName && name != null) {
                        val component = ComponentName(packageName, name)
                        val bindIntent = Intent(intent)
                        bindIntent.component = component
                        bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion)
                        // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns, and
                        // the setup result comes later through the service connection.
                        if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                            BillingLogger.verbose("BillingClient", "Service was bonded successfully.")
                            return
                        }
                        message = "Connection to Billing service is blocked."
                    } else {
                        message = "The device doesn't have valid Play Store."
                    }
                    BillingLogger.logWarning("BillingClient", message)
                }
            }
            // Any path that did not bind resets the state to 0 (DISCONNECTED), so a later call can
            // try again, and reports UNAVAILABLE.
            client.state = 0
            BillingLogger.verbose("BillingClient", "Billing service unavailable on device.")
            result = StoreResults.UNAVAILABLE
        }
        // OK, CONNECTING, DISCONNECTED and UNAVAILABLE are delivered here at once. OK on a client
        // that is already connected runs the product details query again straight away.
        stateListener.onBillingSetupFinished(result)
    }

    /**
     * Asks for the owned in-app purchases. The answer goes to PurchasesQueryListener, either from
     * the async task, from the 30-second timeout, or at once when the query cannot start.
     */
    fun queryPurchases() {
        HashSet<Any>()
        val client = billingClient
        val listener = PurchasesQueryListener(this)

        val result: BillingResult
        if (!client.isConnected()) {
            result = StoreResults.DISCONNECTED
        } else if (TextUtils.isEmpty("inapp")) {
            BillingLogger.logWarning("BillingClient", "Please provide a valid product type.")
            result = StoreResults.INVALID_PRODUCT_TYPE
        } else if (client.runAsync(
                PurchasesQueryTask(client, listener),
                30000L,
                PurchasesQueryTimeout(listener, 0),
                client.mainHandler()
            ) == null
        ) {
            result = client.connectionResult()
        } else {
            return
        }

        FixedList.EMPTY_ITERATOR
        // An immediate failure is reported with an empty purchase list, never null.
        listener.onQueryPurchasesResponse(result, ArrayBackedList.EMPTY)
    }

    /**
     * Acknowledges a completed purchase once. The result goes to BillingResultHandler, which gets
     * the purchase for context.
     */
    fun handlePurchase(purchase: Purchase) {
        Log.d(tag, "handlePurchase : $purchase")
        val purchaseState = purchase.purchaseState
        // 1 is Purchase.PurchaseState.PURCHASED, so pending or unspecified purchases and purchases
        // already acknowledged are skipped without any call.
        if (purchaseState == 1
            && !purchase.isAcknowledged
        ) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            val client = billingClient
            val listener = BillingResultHandler(this, purchase)
            val result: BillingResult
            if (!client.isConnected()) {
                result = StoreResults.DISCONNECTED
            } else if (TextUtils.isEmpty(params.purchaseToken)) {
                BillingLogger.logWarning("BillingClient", "Please provide a valid purchase token.")
                result = StoreResults.INVALID_PURCHASE_TOKEN
            } else if (!client.apiVersion9Supported) {
                result = StoreResults.FEATURE_NOT_SUPPORTED
            } else if (client.runAsync(
                    AcknowledgeTask(client, params, listener, 0),
                    30000L,
                    AcknowledgeTimeout(listener, 0),
                    client.mainHandler()
                ) == null
            ) {
                result = client.connectionResult()
            } else {
                return
            }
            listener.onAcknowledgePurchaseResponse(result)
        }
    }

    /**
     * Shows only the error frame and the back button, then replays the error animations; the
     * loading title keeps whatever text the caller set.
     */
    fun showErrorFrame() {
        val imgError = findViewById<ImageView>(R.id.error_x)
        val buttonBack = findViewById<MaterialButton>(R.id.back_button)

        frameSuccess.visibility = View.GONE
        frameError.visibility = View.VISIBLE
        frameLoader.visibility = View.GONE
        buttonBack.visibility = View.VISIBLE
        frameError.startAnimation(errorAnim)
        imgError.startAnimation(errorXAnim)
    }

    /**
     * Shows the success frame and the restart button, hides the other frames, and starts the tick
     * and mask animations together.
     */
    fun showSuccessFrame() {

        val whiteMask = findViewById<View>(R.id.mask_right)
        val imgSuccess = findViewById<SuccessTickView>(R.id.success_tick)
        val buttonBack = findViewById<MaterialButton>(R.id.back_button)
        val restartButton = findViewById<MaterialButton>(R.id.restart_button)

        restartButton.visibility = View.VISIBLE
        frameSuccess.visibility = View.VISIBLE
        frameError.visibility = View.GONE
        frameLoader.visibility = View.GONE

        imgSuccess.animateTick()
        whiteMask.startAnimation(this.successXAnim)
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    /**
     * Runs before onCreate. It resolves the locale from the incoming context, stores its language
     * code, sets it as the JVM default, and wraps the context so the resources of this activity
     * use that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val app = AppSettings(newBase)
        val locale = app.resolveLocale(newBase)
        app.setAppLangCode(locale.language)
        Locale.setDefault(locale)
        super.attachBaseContext(LocaleContextWrapper.factory.wrap(newBase, locale))
    }

}
