/*
 * Passes an AppleDialogBuilder's AlertDialog to the shared DialogDismissCallback when the view is
 * clicked, reading the dialog only at click time.
 */
package app.dialog;

import android.view.View;

import functions.DialogAction;
import app.listeners.DialogDismissCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListenerSix implements View.OnClickListener {
    public final DialogAction action;
    public final AppleDialogBuilder host;

    @Override
    public final void onClick(View it) {
        DialogAction action = this.action;
        AppleDialogBuilder host = this.host;
        Intrinsics.checkNotNullParameter(action, "$onClick");
        Intrinsics.checkNotNullParameter(host, "this$0");
        androidx.appcompat.app.AlertDialog dialog = host.dialog;
        if (dialog != null) {
            action.invoke(dialog);
            return;
        }
        // If the builder's dialog is still unset, the click fails here with Kotlin's
        // uninitialized-property exception.
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    /**
     * Only the host is taken as an argument; the action is always the DialogDismissCallback
     * singleton.
     */
    public ActionClickListenerSix(AppleDialogBuilder host) {
        DialogDismissCallback action = DialogDismissCallback.INSTANCE;
        this.action = action;
        this.host = host;
    }
}
