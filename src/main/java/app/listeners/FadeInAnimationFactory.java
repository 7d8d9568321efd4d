package app.listeners;

import com.elmera.tasbihdigital.MainActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Reward listener of the remove-ads offer: once the rewarded ad grants its reward, the offer
 * dialog is closed, and its RewardDismissListener hides the ads for the reward period.
 */
public final class FadeInAnimationFactory implements OnUserEarnedRewardListener {
    public final MainActivity activity;

    public FadeInAnimationFactory(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The listener is set before dismiss, so the dismissal it triggers is the one that hides
        // the ads.
        activity.removeAdDialog.setOnDismissListener(new RewardDismissListener(activity));
        activity.removeAdDialog.dismiss();
    }
}
