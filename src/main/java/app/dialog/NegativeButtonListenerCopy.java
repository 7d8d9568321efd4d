/*
 * Sends a button click to an optional DialogInterface listener as BUTTON_NEGATIVE (-2). It passes
 * the StatusDialog's dialog as read on each click, and does nothing when the listener is null.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class NegativeButtonListenerCopy implements View.OnClickListener {
    public final DialogInterface.OnClickListener action;
    public final StatusDialog owner;

    public NegativeButtonListenerCopy(DialogInterface.OnClickListener onClickListener, StatusDialog owner) {
        this.action = onClickListener;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogInterface.OnClickListener onClickListener = this.action;
        StatusDialog statusDialog = this.owner;
        // The null check runs on every click, so this listener can be attached even when no action
        // was supplied.
        if (onClickListener != null) {
            onClickListener.onClick(statusDialog.dialog, -2);
        }
    }
}
