/*
 * Shared click handler whose behavior depends on type. Type 0 treats the host as a BillingActivity
 * and performs a back press. Any other value treats the host as a SettingActivity and expands or
 * collapses the language list.
 */
package app.listeners;

import android.view.View;

import com.elmera.tasbihdigital.BillingActivity;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.SettingActivity;

import ui.ActivityHost;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final ActivityHost target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {

            case 0:
                // The host must be a BillingActivity for type 0, or the cast throws
                // ClassCastException.
                final BillingActivity billingActivity = (BillingActivity) this.target;
                billingActivity.onBackPressed();
                return;

            default:
                final SettingActivity settingActivity = (SettingActivity) this.target;
                // A visible list is collapsed with a forward arrow; a hidden or invisible list is
                // expanded with a down arrow. The icon goes in the end slot of the language value.
                if (settingActivity.getLanguageLayout().getVisibility() == View.VISIBLE) {
                    settingActivity.getLanguageLayout().setVisibility(View.GONE);
                    settingActivity.getLanguageValue().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_forward_ios, 0);
                } else {
                    settingActivity.getLanguageLayout().setVisibility(View.VISIBLE);
                    settingActivity.getLanguageValue().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down, 0);
                }

                return;
        }
    }

    public ViewClickListener(ActivityHost host, int type) {
        this.type = type;
        this.target = host;
    }
}
