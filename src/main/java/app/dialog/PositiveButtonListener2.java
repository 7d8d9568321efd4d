/*
 * Sends a button click to an optional DialogInterface listener as BUTTON_POSITIVE (-1). It uses
 * the owning StatusDialog's dialog, read at click time.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class PositiveButtonListener2 implements View.OnClickListener {
    public final DialogInterface.OnClickListener action;
    public final StatusDialog owner;

    public PositiveButtonListener2(DialogInterface.OnClickListener onClickListener, StatusDialog owner) {
        this.action = onClickListener;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogInterface.OnClickListener onClickListener = this.action;
        StatusDialog statusDialog = this.owner;
        if (onClickListener != null) {
            // If no listener was given, the click is dropped silently. The dialog passed here may
            // be null if the owner has not built it yet.
            onClickListener.onClick(statusDialog.dialog, -1);
        }
    }
}
