package app.listeners;

import androidx.appcompat.app.b_2;

import com.elmera.tasbihdigital.MainActivity;

import callbacks.Callback1;
import lambdas.LazyValue;
import results.VoidResult;

/**
 * Clears the counter and the selected zikr, then closes the dialog and refreshes the display.
 */
public final class ClearZikrDismissCallback extends LazyValue implements Callback1<b_2, VoidResult> {
    public ClearZikrDismissCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void invoke(Object dialog) {
        b_2 it = (b_2) dialog;
        this.activity.resetCounter(null);
        this.activity.cancelLongPress();
        // The display update below runs after the selection is cleared, so it shows no zikr.
        MainActivity.currentZikr = null;
        it.dismiss();
        this.activity.updateDisplay();
    }

    public final MainActivity activity;
}
