/*
 * On each click, hands the AppleDialogBuilder's current AlertDialog to the stored DialogAction.
 * The dialog is looked up at click time rather than at construction, so the builder may create it
 * after this listener exists.
 */
package app.dialog;

import android.view.View;

import functions.DialogAction;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListenerFour implements View.OnClickListener {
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
        // If the builder's dialog is still unset when clicked, Kotlin's uninitialized-property
        // exception is thrown here.
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    public ActionClickListenerFour(DialogAction action, AppleDialogBuilder host) {
        this.action = action;
        this.host = host;
    }
}
