package vibration;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Keeps the main screen's rewarded ad loaded and holds the times that decide when it may be
 * offered: not before installPeriodMinutes after install, and not before REWARD_NEXT_SHOW.
 */
public final class AdManager {
    public final String tag = "AdManager";
    // Google's published sample rewarded ad unit
    public final String adUnitId = "ca-app-pub-3940256099942544/5224354917";
    /**
     * 1440 minutes is 24 hours: 1440 * 60000 = 86,400,000 ms in isAfterInstall.
     */
    public final int installPeriodMinutes = 1440;
    public RewardedAd rewardedAd;
    public final Activity activity;
    public final ToggleStore preferences;

    public AdManager(Activity activity) {
        this.activity = activity;
        this.preferences = new ToggleStore(activity, "APP_SETTING");
        // Loading starts at construction, so an ad can be ready by the time it is offered.
        loadRewardedAd();
    }

    public final void loadRewardedAd() {
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                Log.d(tag, "Rewarded ad loaded.");
                rewardedAd = ad;
                // once shown, the ad is used up and the next one is loaded
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;
                        loadRewardedAd();
                    }
                });
            }
        });
    }

    public final ToggleStore getPreferences() {
        return preferences;
    }

    public final long getInstallDate() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // With no install time, 0 is returned and isAfterInstall counts from the epoch, so it
            // is true.
            return 0L;
        }
    }

    public final long getNextShowTime() {
        // No stored time gives 0, which counts as an elapsed period.
        return preferences.getLong("REWARD_NEXT_SHOW", 0L);
    }

    public final boolean isAfterInstall() {
        // The 60000L literal makes the product a long, so it cannot overflow int.
        return System.currentTimeMillis() >= getInstallDate() + installPeriodMinutes * 60000L;
    }

    public final boolean isPeriodElapsed() {
        return System.currentTimeMillis() >= getNextShowTime();
    }
}
