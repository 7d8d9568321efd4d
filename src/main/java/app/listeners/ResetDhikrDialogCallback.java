/*
 * Dialog action that resets the main screen's counter. It passes a reset message built from the
 * current zikr's name, ends any long press and closes the dialog. Unlike the clear action, it
 * leaves the current zikr selected.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.model.Zikr;

import functions.DialogAction;
import lambdas.LazyValue;
import kotlin.Unit;

public final class ResetDhikrDialogCallback extends LazyValue implements DialogAction<androidx.appcompat.app.AlertDialog, Unit> {
    public ResetDhikrDialogCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void invoke(Object dialog) {
        AlertDialog it = (AlertDialog) dialog;
        MainActivity mainActivity = this.activity;
        // The name comes from the shared static currentZikr. If no zikr is selected, null is
        // passed as the format argument.
        Zikr current = MainActivity.currentZikr;
        String string = mainActivity.getString(R.string.reset_dhikr, current != null ? current.getZikr_name() : null);
        mainActivity.resetCounter(string);
        // The long press is cancelled after the reset, so a held press cannot keep counting on the
        // fresh counter.
        this.activity.cancelLongPress();
        it.dismiss();
    }

    public final MainActivity activity;
}
