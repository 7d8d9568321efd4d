/*
 * When the status dialog is shown, sets which of its three button-row wrappers are visible. The
 * choice is made from the dialog's dismissed and buttonsSet flags.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final StatusDialog owner;

    public DialogShowListener(StatusDialog owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        StatusDialog statusDialog = this.owner;
        boolean dismissed = statusDialog.dismissed;
        // With both flags true, only the two-button row is shown. With only dismissed true, only
        // the single row is shown, and the early return skips the final hide. With dismissed
        // false, all three rows are hidden.
        if (statusDialog.buttonsSet && dismissed) {
            statusDialog.getButtonThreeWrapper().setVisibility(View.GONE);
            statusDialog.getButtonTwoWrapper().setVisibility(View.VISIBLE);
        } else {
            if (dismissed) {
                statusDialog.getButtonThreeWrapper().setVisibility(View.GONE);
                statusDialog.getButtonTwoWrapper().setVisibility(View.GONE);
                statusDialog.getButtonSingleWrapper().setVisibility(View.VISIBLE);
                return;
            }
            statusDialog.getButtonThreeWrapper().setVisibility(View.GONE);
            statusDialog.getButtonTwoWrapper().setVisibility(View.GONE);
        }
        // Reached only when dismissed and buttonsSet are both true or dismissed is false, so the
        // single row stays hidden in both cases.
        statusDialog.getButtonSingleWrapper().setVisibility(View.GONE);
    }
}
