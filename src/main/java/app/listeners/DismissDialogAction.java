/*
 * Dialog callback that casts its argument to an AlertDialog and dismisses it. Two static shared
 * instances are available for reuse.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import functions.DialogAction;
import lambdas.LazyValue;

public final class DismissDialogAction extends LazyValue implements DialogAction<AlertDialog, Unit> {
    public static final DismissDialogAction instance = new DismissDialogAction();
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    @Override
    public final void invoke(Object obj) {
        ((AlertDialog) obj).dismiss();
    }
}
