/*
 * Forwards a click on a dialog button to a DialogAction. The action receives the AlertDialog that
 * the owning AppleDialogBuilder holds at the moment of the click.
 */
package app.dialog;

import android.view.View;

import functions.DialogAction;

public final class ActionClickListener implements View.OnClickListener {
    public final DialogAction action;
    public final AppleDialogBuilder builder;

    public ActionClickListener(DialogAction action, AppleDialogBuilder builder) {
        this.action = action;
        this.builder = builder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogAction action = this.action;
        AppleDialogBuilder builder = this.builder;
        // builder.dialog is read on each click, not at construction, so the action gets whatever
        // create() last stored, or null if create() has not run yet.
        action.invoke(builder.dialog);
    }
}
