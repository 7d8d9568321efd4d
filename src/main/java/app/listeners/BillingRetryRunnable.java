/*
 * Calls processPayment on the held billing activity each time it runs, so that step can be passed
 * to anything that accepts a Runnable.
 */
package app.listeners;

import com.elmera.tasbihdigital.BillingActivity;

public final class BillingRetryRunnable implements Runnable {
    public final BillingActivity activity;

    public BillingRetryRunnable(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.processPayment();
    }
}
