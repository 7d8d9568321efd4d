/*
 * Click handler whose action depends on the mode. Mode 0 shares a store link to this app from the
 * main screen through a system chooser, then cancels the long press and dismisses the menu dialog.
 * Any other mode plays the settings screen's settingValue2 as a tone preview.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.SettingActivity;

import ui.ActivityHost;
import androidx.appcompat.app.AlertDialog;

public final class SingleButtonClickListener implements View.OnClickListener {
    public final ActivityHost host;
    public final int mode;

    public SingleButtonClickListener(ActivityHost host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.host;

                // Built from the runtime package name, so the link points at this app's own
                // listing.
                String urlString = "http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, urlString);
                sendIntent.setType("text/plain");
                mainActivity.startActivity(Intent.createChooser(sendIntent, mainActivity.getString(R.string.share)));
                mainActivity.cancelLongPress();
                AlertDialog menuDialog = mainActivity.menuDialog;
                // Expects the menu dialog to have been created by the menu button; a null
                // menuDialog throws NullPointerException here.
                menuDialog.dismiss();
                break;

            default:
                SettingActivity settingActivity = (SettingActivity) this.host;
                // In the tone picker, this mode is wired to the second radio option, so clicking
                // that option previews its tone.
                settingActivity.playSound(settingActivity.settingValue2);
                break;
        }
    }
}
