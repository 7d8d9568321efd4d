/*
 * Validates and applies a new target count from the target dialog. Empty input is treated as "0".
 * The text is checked against the activity's startTime value as an upper limit. An accepted target
 * is saved to the current Zikr through the repository, or to settings when no Zikr is set. A
 * rejected target puts an error carrying maxTarget on the input layout instead.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.model.Zikr;

import app.ui.AppSettings;
import vibration.ToggleStore;

public final class TargetConfirmListener implements DialogInterface.OnClickListener {
    public final TextInputLayout inputLayout;
    public final MainActivity activity;
    public final String maxTarget;

    public TargetConfirmListener(TextInputLayout inputLayout, MainActivity activity, String maxTarget) {
        this.inputLayout = inputLayout;
        this.activity = activity;
        this.maxTarget = maxTarget;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        EditText setTarget = inputLayout.getEditText();
        // An empty field is replaced with "0", so the parse below gets a number. A blank entry
        // therefore disables the target.
        int isEmptyTarget = String.valueOf(setTarget == null ? null : setTarget.getText()).length() == 0 ? 1 : 0;
        if (isEmptyTarget != 0) {
            EditText numOfTarget = inputLayout.getEditText();
            if (numOfTarget != null) {
                numOfTarget.setText("0");
            }
        }

        EditText checkNumTarget = inputLayout.getEditText();
        // The text is parsed as a long for the bound check before it is parsed as an int. For
        // example, with a limit of 10000, "12000" fails and shows the error.
        if (Long.parseLong(String.valueOf(checkNumTarget == null ? null : checkNumTarget.getText())) <= activity.startTime) {

            EditText editText = inputLayout.getEditText();
            activity.targetCount = Integer.parseInt(String.valueOf(editText == null ? null : editText.getText()));

            // A current Zikr keeps its own target. Without one, the value goes to the global
            // target key in settings.
            Zikr currentZikr = MainActivity.currentZikr;
            if (currentZikr != null) {
                currentZikr.setTarget(activity.targetCount);
                activity.getZikrRepository().saveZikr(currentZikr);
            } else {
                AppSettings settings = activity.getPrefs();
                Integer target = activity.targetCount;
                ToggleStore prefs = settings.prefs;
                if (prefs != null) {
                    prefs.save(settings.targetValueKey, target);
                }
            }

            // A target of 0 shows the disabled message, and a positive target shows the number
            // that was set.
            if (activity.targetCount > 0) {
                String string = activity.getString(R.string.target_set, String.valueOf(activity.targetCount));
                activity.getToastHelper().makeToast(string).show();
            } else {
                String string = activity.getString(R.string.target_disabled);
                activity.getToastHelper().makeToast(string).show();
            }

            // The success branch dismisses the dialog itself; the error branch only sets the error
            // on the layout.
            dialog.dismiss();
        } else {
            String errorMessage = activity.getString(R.string.set_target_overload, maxTarget);
            inputLayout.setError(errorMessage);
        }
    }
}
