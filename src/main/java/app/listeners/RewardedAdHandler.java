/*
 * Dialog action that shows a rewarded ad from the activity's AdManager, but only when the install
 * window and the show period have both passed. Otherwise it only writes debug logs explaining why
 * nothing was shown. The FadeInAnimationFactory built from the same activity is passed as the
 * second argument of RewardedAd.show, the slot that receives the user-earned-reward callback.
 */
package app.listeners;

import android.util.Log;

import com.elmera.tasbihdigital.MainActivity;

import java.util.Objects;

import org.joda.time.DateTime;

import com.google.android.gms.ads.rewarded.RewardedAd;
import kotlin.Unit;
import functions.DialogAction;
import lambdas.LazyValue;
import vibration.AdManager;

public final class RewardedAdHandler extends LazyValue implements DialogAction<androidx.appcompat.app.AlertDialog, Unit> {
    public final MainActivity activity;

    @Override
    public final void invoke(Object obj) {
        String str;
        String str2;
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) obj;
        MainActivity mainActivity = this.activity;
        AdManager adManager = mainActivity.getAdManager();
        FadeInAnimationFactory fadeInAnimationFactory = new FadeInAnimationFactory(this.activity);
        Objects.requireNonNull(adManager);
        // Both checks must pass. Even then, a null rewardedAd (nothing loaded) falls through to
        // the "not ready" log instead of showing.
        if (adManager.isAfterInstall() && adManager.isPeriodElapsed()) {
            RewardedAd rewardedAd = adManager.rewardedAd;
            if (rewardedAd != null) {
                rewardedAd.show(this.activity, fadeInAnimationFactory);
                return;
            }
            str2 = adManager.tag;
            str = "Rewarded ad wasn't ready yet.";
        } else {
            // Logs the install date, then that date plus installPeriodMinutes, then the next
            // allowed show time. For example, if installPeriodMinutes were 60, an install at 10:00
            // would log 11:00 as the after-install time.
            Log.d(adManager.tag, "Rewarded ad wasn't after install && after period.");
            StringBuilder newBuilder = new StringBuilder("Install date: ");
            newBuilder.append(new DateTime(adManager.getInstallDate()));
            Log.d(adManager.tag, newBuilder.toString());
            StringBuilder newBuilder2 = new StringBuilder("After install: ");
            newBuilder2.append(new DateTime(adManager.getInstallDate()).plusMinutes(adManager.installPeriodMinutes));
            Log.d(adManager.tag, newBuilder2.toString());
            str2 = adManager.tag;
            StringBuilder newBuilder3 = new StringBuilder("Rewarded ad will show after period: ");
            newBuilder3.append(new DateTime(adManager.getNextShowTime()));
            str = newBuilder3.toString();
        }
        // Both paths that do not show an ad end in this one log call, using the tag and message
        // chosen above.
        Log.d(str2, str);
    }

    public RewardedAdHandler(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }
}
