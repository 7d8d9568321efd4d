package app.listeners;

import androidx.appcompat.app.b_2;

import callbacks.Callback1;
import lambdas.LazyValue;
import results.VoidResult;

/**
 * Callback that only closes the dialog it receives. A shared INSTANCE is also available.
 */
public final class DialogDismissCallback extends LazyValue implements Callback1<b_2, VoidResult> {
    public static final DialogDismissCallback INSTANCE = new DialogDismissCallback();

    public DialogDismissCallback() {
        super();
    }

    @Override
    public final void invoke(Object dialog) {
        b_2 it = (b_2) dialog;
        it.dismiss();
    }
}
