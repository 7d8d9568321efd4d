// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (not served here).
package com.google.android.gms.ads.rewarded;

/**
 * Unlike the SDK, this class has no onAdFailedToLoad.
 */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }
}
