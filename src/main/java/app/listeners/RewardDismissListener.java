/*
 * Runs when the rewarded-ad dialog closes. It sets the next time a rewarded ad may show to the
 * current time plus the hour count from resources, then hides the banner ad view.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;

import org.joda.time.DateTime;

import vibration.AdManager;

public final class RewardDismissListener implements DialogInterface.OnDismissListener {
    public RewardDismissListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        Log.d(this.activity.logTag, "Rewarded success.");
        String string = this.activity.getString(R.string.rewarded_ads_hour);
        // parseInt throws NumberFormatException if the resource text is not a plain integer.
        int rewardHours = Integer.parseInt(string);
        AdManager adManager = this.activity.getAdManager();
        // Hours are converted to minutes. For example, a value of 2 stores now plus 120 minutes,
        // as epoch milliseconds.
        long nextShowTime = DateTime.now().plusMinutes(rewardHours * 60).getMillis();
        adManager.getPreferences().putLong("REWARD_NEXT_SHOW", nextShowTime);
        this.activity.getAdView().setVisibility(View.GONE);
    }

    public final MainActivity activity;

}
