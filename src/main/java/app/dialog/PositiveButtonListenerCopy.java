/*
 * Same behaviour as PositiveButtonListener2: a click is sent to an optional listener with the
 * owner's current dialog and -1, the DialogInterface value for BUTTON_POSITIVE.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class PositiveButtonListenerCopy implements View.OnClickListener {
    public final DialogInterface.OnClickListener action;
    public final StatusDialog owner;

    public PositiveButtonListenerCopy(DialogInterface.OnClickListener onClickListener, StatusDialog owner) {
        this.action = onClickListener;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogInterface.OnClickListener onClickListener = this.action;
        StatusDialog statusDialog = this.owner;
        // Checking for null on each click lets a button be wired up with no action, without a
        // crash.
        if (onClickListener != null) {
            onClickListener.onClick(statusDialog.dialog, -1);
        }
    }
}
