package app.listeners;

import androidx.appcompat.app.AlertDialog;

import app.core.Unit;
import app.function.DialogAction;
import app.util.LazyValue;

/**
 * Stateless singleton that just dismisses the dialog.
 */
public final class DismissDialogAction extends LazyValue implements DialogAction<AlertDialog, Unit> {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    @Override
    public final void invoke(Object it) {
        ((AlertDialog) it).dismiss();
    }
}
