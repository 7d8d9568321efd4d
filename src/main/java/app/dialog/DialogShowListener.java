package app.dialog;

import android.content.DialogInterface;

/**
 * Chooses which button row is visible when the dialog appears, based on the owner's buttonsSet and
 * dismissed flags.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final StatusDialog owner;

    public DialogShowListener(StatusDialog owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        StatusDialog statusDialog = this.owner;
        boolean dismissed = statusDialog.dismissed;
        // Both flags set: only the two-button row stays visible.
        if (statusDialog.buttonsSet && dismissed) {
            statusDialog.getButtonThreeWrapper().setVisibility(8);
            statusDialog.getButtonTwoWrapper().setVisibility(0);
        } else {
            // Only dismissed set: only the single-button row is visible; the early return skips
            // hiding it below.
            if (dismissed) {
                statusDialog.getButtonThreeWrapper().setVisibility(8);
                statusDialog.getButtonTwoWrapper().setVisibility(8);
                statusDialog.getButtonSingleWrapper().setVisibility(0);
                return;
            }
            statusDialog.getButtonThreeWrapper().setVisibility(8);
            statusDialog.getButtonTwoWrapper().setVisibility(8);
        }
        // Reached when both flags are set or when dismissed is false.
        statusDialog.getButtonSingleWrapper().setVisibility(8);
    }
}
