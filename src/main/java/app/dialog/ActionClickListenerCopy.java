/*
 * Hands a button click to a DialogAction together with the builder's current AlertDialog.
 * AppleDialogBuilder gives this copy to the three-button row's negative button.
 */
package app.dialog;

import android.view.View;

import functions.DialogAction;

public final class ActionClickListenerCopy implements View.OnClickListener {
    public final DialogAction action;
    public final AppleDialogBuilder builder;

    public ActionClickListenerCopy(DialogAction dialogAction, AppleDialogBuilder appleDialogBuilder) {
        this.action = dialogAction;
        this.builder = appleDialogBuilder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The dialog is looked up when the click happens, so a listener attached before create()
        // still reaches the dialog made later.
        this.action.invoke(this.builder.dialog);
    }
}
