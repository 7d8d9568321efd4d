// Stand-in for the Google Mobile Ads SDK interface com.google.android.gms.ads.rewarded.RewardItem (not served here).
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad hands out. */
public interface RewardItem {
}
