/*
 * Turns a plain view click into a negative-button callback (-2, DialogInterface.BUTTON_NEGATIVE)
 * on the AppleDialogBuilder's dialog, which is read at click time.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class NegativeButtonListener implements View.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    public final AppleDialogBuilder host;

    public NegativeButtonListener(DialogInterface.OnClickListener listener, AppleDialogBuilder host) {
        this.listener = listener;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        DialogInterface.OnClickListener listener = this.listener;
        AppleDialogBuilder host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // With a null listener the click does nothing, even while the dialog is still unset.
        if (listener != null) {
            androidx.appcompat.app.AlertDialog dialog = host.dialog;
            if (dialog != null) {
                listener.onClick(dialog, -2);
            } else {
                // If a listener is present but the builder has no dialog yet, Kotlin's
                // uninitialized-property exception is thrown.
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
        }
    }
}
