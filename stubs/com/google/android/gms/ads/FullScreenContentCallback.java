// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.FullScreenContentCallback (not served here).
package com.google.android.gms.ads;

/** Told when a full-screen ad is closed. */
public abstract class FullScreenContentCallback {
    /**
     * This stub has only the dismissal hook; the SDK class also has show, failure-to-show, click
     * and impression hooks.
     */
    public void onAdDismissedFullScreenContent() {
    }
}
