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

import contract.ResultContract

import store.AcknowledgeRequest
import store.AcknowledgeTask
import store.AcknowledgeTimeout
import store.PurchasesQueryTask
import store.PurchasesQueryTimeout
import store.PurchasesReceiver
import store.SkuDetailsQueryTask
import store.SkuDetailsQueryTimeout
import store.SkuEntry
import store.StoreClient
import store.StoreResult
import store.StoreResults
import store.StoreServiceConnection
import store.StoreStateListener

import app.dialog.StatusAlertDialog
import app.ui.AppSettings
import app.ui.LocaleContextWrapper
import app.ui.ActivityTransitions
import app.listeners.SkuDetailsListener
import app.listeners.ViewClickListener
import app.listeners.ActionClickListener
import app.listeners.SignInResultCallback
import app.listeners.BillingRetryRunnable

import purchases.AcknowledgeListener
import purchases.PurchasesResultListener
import purchases.PurchasesUpdateListener

import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.Objects

import storeutil.EmptyList
import storeutil.EmptyListHolder
import storeutil.StoreLog

/**
 * Screen that connects to the billing service, queries the "pro" in-app product and shows a
 * loading, success or error frame for the outcome.
 */
class BillingActivity : ActivityHost() {

    val tag = BillingActivity::class.java.simpleName
    lateinit var app: AppSettings
    lateinit var helper: StatusAlertDialog
    lateinit var billingClient: StoreClient
    lateinit var frameLoader : FrameLayout
    lateinit var frameSuccess : FrameLayout
    lateinit var frameError : FrameLayout
    lateinit var errorAnim: Animation
    lateinit var errorXAnim: AnimationSet
    lateinit var loadingTitle : MaterialTextView

    lateinit var successXAnim: AnimationSet

    /**
     * Registering in init places the result callback before the activity is started, which the
     * activity result API requires.
     */
    init {
        registerForResult(ResultContract(), SignInResultCallback(this))
    }

    /**
     * Transitions are configured before super.onCreate so the shared element container is set up
     * before content is laid out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val transitions = ActivityTransitions(this)
        transitions.transitionName = "shared_element_container"
        transitions.setUp()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing)
        app = AppSettings(this)
        Initializer.initialize()
        helper = StatusAlertDialog(this, 2)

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
        val listener = PurchasesUpdateListener(this)
        this.billingClient = StoreClient(true, this, listener)
        // Billing starts 1000 ms after creation, posted on the main looper, so the loading frame
        // is already on screen.
        Handler(Looper.getMainLooper()).postDelayed(BillingRetryRunnable(this), 1000)
    }

    fun startBillingConnection() {

        Log.d(tag, "Billing started")

        val client = billingClient
        val stateListener = object : StoreStateListener {
            override fun onDisconnected() {
                showErrorFrame()
                loadingTitle.text = getString(R.string.payment_disconnected)

                Log.d(tag, "Billing disconnected")
            }

            override fun onSetupFinished(billingResult: StoreResult) {

                // A response code of 0 means setup succeeded; any other code leads to the error
                // frame.
                if (billingResult.responseCode == 0) {
                    Log.d(tag, "Billing ResponseCode: " + billingResult.responseCode)

                    // Query in-app product details
                    val activity = this@BillingActivity
                    val storeClient = activity.billingClient
                    val skus = ArrayList<String>()
                    skus.add("pro")
                    val skuList = ArrayList<String>(skus)
                    val listener = SkuDetailsListener(activity, storeClient)

                    val result: StoreResult
                    // The product query runs only on a live connection; otherwise the listener
                    // gets DISCONNECTED with null details.
                    if (!storeClient.isConnected()) {
                        result = StoreResults.DISCONNECTED
                    } else if (!TextUtils.isEmpty("inapp")) {
                        val skuEntries = ArrayList<SkuEntry>()
                        val iterator = skuList.iterator()
                        while (iterator.hasNext()) {
                            val item: String = iterator.next()
                            // Every SKU must be non-empty; a single empty one aborts the whole
                            // query with an exception instead of skipping it.
                            if (!TextUtils.isEmpty(item)
                            ) {
                                skuEntries.add(SkuEntry(item))
                            } else {
                                throw IllegalArgumentException("SKU must be set.")
                            }
                        }
                        // A non-null result means the task was scheduled, and the listener is
                        // called later by the task or by the timeout after 30000 ms. Null means
                        // scheduling failed, so the connection result is reported at once.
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
                        StoreLog.warn(
                            "BillingClient",
                            "Please fix the input params. SKU type can't be empty."
                        )
                        result = StoreResults.EMPTY_SKU_TYPE
                    }
                    // Synchronous failures reach the same listener as async results, with null in
                    // place of the details list.
                    listener.onSkuDetails(result, null)

                } else {
                    Log.d(tag, "Billing not ok: Response code " + billingResult.responseCode)
                    // Code 3 and every other failure code show the same unavailable message.
                    if (billingResult.responseCode == 3)   {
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
        val result: StoreResult
        // State 1 means connecting and 3 means closed; a closed client is never reconnected, so it
        // reports DISCONNECTED.
        if (client.isConnected()) {
            StoreLog.verbose("BillingClient", "Service connection is valid. No need to re-initialize.")
            result = StoreResults.ALREADY_CONNECTED
        } else if (client.state == 1) {
            StoreLog.warn("BillingClient", "Client is already in the process of connecting to billing service.")
            result = StoreResults.CONNECTING
        } else if (client.state == 3) {
            StoreLog.warn("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
            result = StoreResults.DISCONNECTED
        } else {
            // Marking the client as connecting before binding makes a repeated call return
            // CONNECTING instead of binding twice.
            client.state = 1
            val holder = client.receiverHolder
            Objects.requireNonNull(holder)
            val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
            val receiver = holder.receiver as PurchasesReceiver
            val context = holder.context as Context
            // The registered flag keeps the purchases receiver from being registered more than
            // once across retries.
            if (!receiver.registered) {
                context.registerReceiver(receiver.holder.receiver as PurchasesReceiver, filter)
                receiver.registered = true
            }
            StoreLog.verbose("BillingClient", "Starting in-app billing setup.")
            client.serviceConnection = StoreServiceConnection(client, stateListener)
            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
            // Restricting the intent to the Play Store package keeps other apps from answering the
            // bind action.
            intent.setPackage("com.android.vending")
            val services: List<ResolveInfo>? = client.context.packageManager.queryIntentServices(intent, 0)
            if (services != null && !services.isEmpty()) {
                val serviceInfo: ServiceInfo? = services[0].serviceInfo
                if (serviceInfo != null) {
                    val packageName = serviceInfo.packageName
                    val name = serviceInfo.name
                    val message: String
                    // The resolved service is checked again, because only a Play Store component
                    // with a class name is bound.
                    if ("com.android.vending" == packageName && name != null) {
                        val component = ComponentName(packageName, name)
                        val bindIntent = Intent(intent)
                        bindIntent.component = component
                        bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion)
                        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is
                        // not already running.
                        if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                            StoreLog.verbose("BillingClient", "Service was bonded successfully.")
                            // On a successful bind the outcome arrives later through
                            // StoreServiceConnection, which calls stateListener.
                            return
                        }
                        message = "Connection to Billing service is blocked."
                    } else {
                        message = "The device doesn't have valid Play Store."
                    }
                    StoreLog.warn("BillingClient", message)
                }
            }
            // State returns to 0 on any bind failure so a later call may try again.
            client.state = 0
            StoreLog.verbose("BillingClient", "Billing service unavailable on device.")
            result = StoreResults.UNAVAILABLE
        }
        // Immediate outcomes go through the same onSetupFinished as async ones, so one handler
        // covers both paths.
        stateListener.onSetupFinished(result)
    }

    /**
     * Queries owned in-app purchases; on failure the listener is called directly with an empty
     * list.
     */
    fun queryPurchases() {
        HashSet<Any>()
        val client = billingClient
        val listener = PurchasesResultListener(this)

        val result: StoreResult
        if (!client.isConnected()) {
            result = StoreResults.DISCONNECTED
        } else if (TextUtils.isEmpty("inapp")) {
            StoreLog.warn("BillingClient", "Please provide a valid product type.")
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

        EmptyListHolder.instance
        listener.onPurchasesResult(result, EmptyList.EMPTY)
    }

    /**
     * Acknowledges a purchase only when it is not pending and not yet acknowledged.
     */
    fun handlePurchase(purchase: Purchase) {
        Log.d(tag, "handlePurchase : $purchase")
        // A raw purchaseState of 4 maps to 2; any other value, or a missing key, maps to 1.
        val purchaseState = if (purchase.c.optInt(
                "purchaseState",
                1
            ) != 4
        ) 1 else 2
        if (purchaseState == 1
            && !purchase.c.optBoolean("acknowledged", true)
        ) {
            val params = AcknowledgeRequest()
            // A purchase without a token throws before any request is made.
            params.purchaseToken = purchase.a()
                ?: throw IllegalArgumentException("Purchase token must be set")
            val client = billingClient
            val listener = AcknowledgeListener(this, purchase)
            val result: StoreResult
            if (!client.isConnected()) {
                result = StoreResults.DISCONNECTED
            } else if (TextUtils.isEmpty(params.purchaseToken)) {
                StoreLog.warn("BillingClient", "Please provide a valid purchase token.")
                result = StoreResults.INVALID_PURCHASE_TOKEN
            } else if (!client.acknowledgeSupported) {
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
            listener.onAcknowledged(result)
        }
    }

    /**
     * Hides the loader and success frame, shows the back button and plays the error animations.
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
     * Hides the loader and error frame, shows the restart button and plays the tick animation.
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
     * The stored locale is applied to the base context before super, so resources resolve in the
     * chosen language; Locale.setDefault also changes default formatting.
     */
    override fun attachBaseContext(newBase: Context) {
        val app = AppSettings(newBase)
        val locale = app.getLocale(newBase)
        app.setLanguage(locale.language)
        Locale.setDefault(locale)
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, locale))
    }

}
