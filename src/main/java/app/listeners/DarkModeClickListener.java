/*
 * Opens a dialog for choosing the night-mode setting. Three radio buttons are pre-checked from the
 * stored mode. Cancel goes on the negative button. All three positive-button variants of the
 * dialog builder get the same "apply" label and route to a single DarkModeConfirmAction. When the
 * dialog closes, an UpdateOnDismissListener bound to the activity runs.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;

import app.dialog.ActionClickListenerOne;
import app.dialog.ActionClickListenerTwo;
import app.dialog.AppleDialogBuilder;
import app.dialog.ShareClickListener;

public final class DarkModeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DarkModeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View stub) {
        AppleDialogBuilder dialog = new AppleDialogBuilder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.view_darkmode_config, null);
        MaterialRadioButton night_mode_on = (MaterialRadioButton) view.findViewById(R.id.night_mode_on);
        MaterialRadioButton night_mode_off = (MaterialRadioButton) view.findViewById(R.id.night_mode_off);
        MaterialRadioButton night_mode_follow_system = (MaterialRadioButton) view.findViewById(R.id.night_mode_follow_system);
        // 2 = night, 1 = day, -1 = follow the system
        night_mode_on.setChecked(activity.getPrefs().getNightModeAt() == AppCompatDelegate.MODE_NIGHT_YES);
        night_mode_off.setChecked(activity.getPrefs().getNightModeAt() == AppCompatDelegate.MODE_NIGHT_NO);
        night_mode_follow_system.setChecked(activity.getPrefs().getNightModeAt() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        dialog.setCustomView(view);
        // Cancel goes on the negative button; the apply label and listener go on the positive
        // buttons below.
        dialog.setNegativeButton(R.string.cancel, DismissDialogAction.INSTANCE);

        String applyButtonText = activity.getString(R.string.apply);
        // The confirm action reads only the on and off buttons; follow-the-system is the case
        // where neither is checked.
        DarkModeConfirmAction applyAction = new DarkModeConfirmAction(night_mode_on, night_mode_off, activity);
        dialog.getPositiveSingleButton().setText(applyButtonText);
        dialog.getPositiveTwoButton().setText(applyButtonText);
        dialog.getPositiveThreeButton().setText(applyButtonText);

        // The flag is set on the builder before the positive-button listeners are attached and
        // before create() runs.
        dialog.hasThreeButtons = true;
        // Whichever positive-button variant the builder shows, its listener passes the same
        // applyAction and this dialog.
        dialog.getPositiveTwoButton().setOnClickListener(new ActionClickListenerOne(applyAction, dialog));
        dialog.getPositiveThreeButton().setOnClickListener(new ActionClickListenerTwo(applyAction, dialog));
        dialog.getPositiveSingleButton().setOnClickListener(new ShareClickListener(applyAction, dialog, 0));
        dialog.setOnDismissListener(new UpdateOnDismissListener(activity));
        // create() runs before show(), after every label, listener and dismiss handler is in
        // place.
        dialog.create();
        dialog.show();
    }
}
