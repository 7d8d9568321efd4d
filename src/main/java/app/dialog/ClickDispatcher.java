/*
 * Runs one of two click actions, chosen by kind, on a target and an extra object. Kind 0 forwards
 * the click to a dialog listener. Any other kind starts an activity with a shared-element
 * transition.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.ui.ActivityTransitions;

import com.elmera.tasbihdigital.MainActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickDispatcher(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // target and extra are cast according to kind, so a mismatched pair throws
        // ClassCastException when the click happens.
        switch (this.kind) {
            case 0: {
                DialogInterface.OnClickListener onClickListener = (DialogInterface.OnClickListener) this.target;
                StatusDialog statusDialog = (StatusDialog) this.extra;
                if (onClickListener != null) {
                    // Passes the StatusDialog's current dialog and -1, the DialogInterface value
                    // for BUTTON_POSITIVE; a null listener makes the click do nothing.
                    onClickListener.onClick(statusDialog.dialog, -1);
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) this.target;
                Intent purchaseIntent = (Intent) this.extra;
                ActivityTransitions activityTransitions = new ActivityTransitions(activity);
                // The transition name is set before the activity starts, so the clicked view is
                // used as the shared element under this name.
                activityTransitions.transitionName = "shared_element_container";
                activityTransitions.startActivityWithTransition(view, purchaseIntent);
                return;
            }
        }
    }
}
