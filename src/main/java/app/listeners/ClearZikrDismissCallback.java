/*
 * Dialog action that clears the active zikr on the main screen. It resets the counter with no
 * message, ends any long press, drops the shared current zikr and closes the dialog.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import com.elmera.tasbihdigital.MainActivity;

import functions.DialogAction;
import lambdas.LazyValue;
import kotlin.Unit;

public final class ClearZikrDismissCallback extends LazyValue implements DialogAction<androidx.appcompat.app.AlertDialog, Unit> {
    public ClearZikrDismissCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void invoke(Object dialog) {
        AlertDialog it = (AlertDialog) dialog;
        this.activity.resetCounter(null);
        this.activity.cancelLongPress();
        MainActivity.currentZikr = null;
        it.dismiss();
        // This runs last, so the redraw already sees the reset counter and a null currentZikr.
        this.activity.updateDisplay();
    }

    public final MainActivity activity;
}
