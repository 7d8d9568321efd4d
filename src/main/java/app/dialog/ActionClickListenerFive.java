package app.dialog;

import android.view.View;

import functions.DialogAction;
import support.NullChecks;

/**
 * Runs the action on the host's dialog when clicked.
 */
public final class ActionClickListenerFive implements View.OnClickListener {
    public final DialogAction action;
    public final AppleDialogBuilder host;

    @Override
    public final void onClick(View it) {
        DialogAction action = this.action;
        AppleDialogBuilder host = this.host;
        NullChecks.checkParameter(action, "$onClick");
        NullChecks.checkParameter(host, "this$0");
        androidx.appcompat.app.AlertDialog dialog = host.dialog;
        if (dialog != null) {
            action.invoke(dialog);
            return;
        }
        // A click before the dialog is created fails with an uninitialized-property error instead
        // of running the action.
        NullChecks.throwUninitialized("dialog");
        throw null;
    }

    public ActionClickListenerFive(DialogAction action, AppleDialogBuilder host) {
        this.action = action;
        this.host = host;
    }
}
