/*
 * Dialog button handler that closes the dialog it fires for. When no dialog is passed, it does
 * nothing.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public DialogDismissClickListener() {
        }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
