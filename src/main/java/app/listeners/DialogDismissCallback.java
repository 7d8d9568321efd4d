/*
 * Stateless dialog action that only closes the AlertDialog it is handed. Because the class holds
 * no fields, the single INSTANCE can be reused for any dialog.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import functions.DialogAction;
import lambdas.LazyValue;
import kotlin.Unit;

public final class DialogDismissCallback extends LazyValue implements DialogAction<androidx.appcompat.app.AlertDialog, Unit> {
    public static final DialogDismissCallback INSTANCE = new DialogDismissCallback();

    public DialogDismissCallback() {
        super();
    }

    @Override
    public final void invoke(Object dialog) {
        // The argument must be an AlertDialog, or the cast throws.
        AlertDialog it = (AlertDialog) dialog;
        it.dismiss();
    }
}
