// Stand-in for the Play Billing library's client internals (BillingClientImpl), not served here.
// BillingActivity keeps its own connect code; this holds the state, flags, handler and executor it
// reads, and the binder of the stand-in billing service once one is connected.
package store;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billinginternal.BillingLogger;

public class StoreClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    public final Context context;
    public final String libraryVersion = "4.0.0";
    public final ReceiverHolder receiverHolder;
    public ServiceConnection serviceConnection;
    /** Set by StoreServiceConnection while a stand-in billing service is bound. */
    public StoreService service;

    // What the connected service supports; all off until a service says otherwise.
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemPurchasesSupported;
    public boolean productDetailsSupported;
    public boolean apiVersion9Supported;
    public boolean apiVersion15Supported;
    public boolean alternativeBillingEnabled;
    public boolean offerIdTokenSupported;
    public final boolean pendingPurchasesEnabled;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener updateListener;
    private ExecutorService executor;

    public StoreClient(boolean pendingPurchasesEnabled, Context context, PurchasesUpdatedListener listener) {
        this.pendingPurchasesEnabled = pendingPurchasesEnabled;
        this.context = context.getApplicationContext();
        this.updateListener = listener;
        this.receiverHolder = new ReceiverHolder(this.context, listener);
    }

    public boolean isConnected() {
        return state == 2 && service != null && serviceConnection != null;
    }

    public Handler mainHandler() {
        return handler;
    }

    /**
     * Runs task off the main thread; if it is still running after timeoutMillis, it is cancelled
     * and onTimeout runs on handler. Returns null when the task cannot be scheduled.
     */
    public Future<?> runAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        try {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(BillingLogger.processorCount, runnable -> {
                    Thread thread = new Thread(runnable, "StoreClient");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            Future<?> future = executor.submit(task);
            // The timeout check runs after the full timeoutMillis here; the library posts it after
            // 95 percent of it.
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    BillingLogger.logWarning("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, timeoutMillis);
            return future;
        } catch (Exception e) {
            BillingLogger.logWarningWithError("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    /** The result to report when a request could not be scheduled. */
    public BillingResult connectionResult() {
        return state == 0 || state == 3 ? StoreResults.DISCONNECTED : StoreResults.INTERNAL_ERROR;
    }

    /** Reports result to the purchases-updated listener on the main thread, with no purchases. */
    public void postBillingResult(BillingResult result) {
        handler.post(() -> updateListener.onPurchasesUpdated(result, null));
    }

    /** The application context and the purchases receiver registered on it. */
    public static final class ReceiverHolder {
        public final Context context;
        public final PurchasesReceiver receiver;

        ReceiverHolder(Context context, PurchasesUpdatedListener listener) {
            this.context = context;
            this.receiver = new PurchasesReceiver(this, listener);
        }
    }
}
