/*
 * Dialog button handler that saves the current count as a new named zikr. If the name field is
 * empty, it shows an error on the field and returns without saving or closing the dialog.
 * Otherwise it stores a Zikr built from the name, the captured count and the activity's target
 * count. The repository's result becomes the current zikr, then a toast confirms the name, the
 * dialog closes and the display refreshes.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.model.Zikr;

import app.ui.FeedbackMessenger;

public final class SaveZikrDialogListener implements DialogInterface.OnClickListener {
    public final TextInputLayout inputLayout;
    public final MainActivity activity;
    /**
     * Count captured when the listener was created, not read again when the button is pressed.
     */
    public final int count;

    public SaveZikrDialogListener(TextInputLayout textInputLayout, MainActivity mainActivity, int count) {
        this.inputLayout = textInputLayout;
        this.activity = mainActivity;
        this.count = count;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TextInputLayout textInputLayout = this.inputLayout;
        MainActivity mainActivity = this.activity;
        int count = this.count;
        EditText editText = textInputLayout.getEditText();
        if (String.valueOf(editText != null ? editText.getText() : null).length() == 0) {
            // The error message is built from the field's own hint, so it names whichever field
            // this layout holds.
            textInputLayout.setError(mainActivity.getString(R.string.required, textInputLayout.getHint()));
            return;
        }
        EditText nameText = textInputLayout.getEditText();
        // The Zikr returned by the repository, not the one passed in, becomes the static
        // currentZikr; id "0" and the null fields are passed as given.
        MainActivity.currentZikr = mainActivity.getZikrRepository().saveZikr(new Zikr("0", String.valueOf(nameText != null ? nameText.getText() : null), null, null, Integer.valueOf(count), Integer.valueOf(mainActivity.targetCount), null));
        FeedbackMessenger toastHelper = mainActivity.getToastHelper();
        EditText savedText = textInputLayout.getEditText();
        String string = mainActivity.getString(R.string.saved_zikr, String.valueOf(savedText != null ? savedText.getText() : null));
        toastHelper.makeToast(string).show();
        dialogInterface.dismiss();
        // Runs after the new currentZikr is set, so the refreshed display shows the saved record.
        mainActivity.updateDisplay();
    }
}
