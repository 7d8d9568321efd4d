/*
 * Handles a click in one of two ways, chosen by the mode given at construction. Mode 0 shows a
 * confirmation dialog on the main screen offering ad removal for a number of hours read from a
 * string resource. Any other mode opens a system chooser so the settings screen can pick an audio
 * file through its activity launcher.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.SettingActivity;

import ui.ActivityHost;
import app.dialog.AppleDialogBuilder;

import java.text.NumberFormat;

public final class AdOrAudioClickListener implements View.OnClickListener {
    public final ActivityHost host;
    /**
     * 0 selects the ad-removal dialog; every other value selects the audio file chooser.
     */
    public final int mode;

    public AdOrAudioClickListener(ActivityHost host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException unless mode 0 is paired with a MainActivity
                // host.
                MainActivity mainActivity = (MainActivity) host;

                String rewardedAdsHourString = mainActivity.getString(R.string.rewarded_ads_hour);
                // The resource must hold a plain integer, or parseInt throws
                // NumberFormatException.
                int rewardedAdsHour = Integer.parseInt(rewardedAdsHourString);

                AppleDialogBuilder builder = new AppleDialogBuilder(mainActivity);
                builder.setTitle(R.string.remove_ad);
                // Formats with the default locale's grouping before it goes into the message, e.g.
                // 1000 becomes "1,000" in an English locale.
                String formattedRewardedAdsHour = NumberFormat.getInstance().format(rewardedAdsHour);
                builder.setMessage(mainActivity.getString(R.string.remove_ad_desc, formattedRewardedAdsHour));
                builder.setPositiveButton(R.string._continue, new RewardedAdHandler(mainActivity));
                builder.setNegativeButton(R.string.cancel, DismissDialogAction.INSTANCE);
                // The shown dialog is kept on the activity so other main-screen code can reach it
                // later.
                mainActivity.removeAdDialog = builder.show();
                break;

            default:
                SettingActivity settingActivity = (SettingActivity) host;

                Intent chooseIntent = new Intent();
                chooseIntent.setAction(Intent.ACTION_GET_CONTENT);
                // Accepts any audio subtype; the picked file comes back through the launcher's
                // registered callback.
                chooseIntent.setType("audio/*");
                settingActivity.activityLauncher.launch(Intent.createChooser(chooseIntent, "Choose file"));
                break;
        }
    }
}
