/*
 * Forwards a click to a DialogInterface listener as the negative button of the owning
 * StatusDialog. It passes the dialog the owner holds at the moment of the click.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class NegativeButtonListener2 implements View.OnClickListener {
    public final DialogInterface.OnClickListener action;
    public final StatusDialog owner;

    public NegativeButtonListener2(DialogInterface.OnClickListener onClickListener, StatusDialog owner) {
        this.action = onClickListener;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogInterface.OnClickListener onClickListener = this.action;
        StatusDialog statusDialog = this.owner;
        if (onClickListener != null) {
            // -2 is the DialogInterface value for BUTTON_NEGATIVE. With a null listener the click
            // does nothing, and owner.dialog is read per click.
            onClickListener.onClick(statusDialog.dialog, -2);
        }
    }
}
