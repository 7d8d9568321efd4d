/*
 * Opens the store page for this app's own package. It tries a market: URI first and falls back to
 * the web store URL when no app handles it. Afterwards it calls cancelLongPress on the activity.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.elmera.tasbihdigital.MainActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {

        Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
        // NO_HISTORY keeps the launched page out of the history stack. On API 21 and above,
        // NEW_DOCUMENT also opens it as a separate document task.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                : Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        goToMarket.addFlags(flags);

        try {
            activity.startActivity(goToMarket);
        } catch(ActivityNotFoundException e) {
            // The web URL is used only when no activity resolves the market intent. This fallback
            // has no extra flags.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }

        // cancelLongPress runs after either launch path.
        activity.cancelLongPress();
    }
}
