/*
 * Click listener that takes its behavior from kind and casts first and second to the objects that
 * branch needs. Kind 0 reports a negative-button press (-2, DialogInterface.BUTTON_NEGATIVE) on an
 * AppleDialogBuilder's dialog to an optional DialogInterface listener. Any other kind dismisses a
 * Snackbar and then asks the MainActivity's app update manager to complete an update.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.elmera.tasbihdigital.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0 -> {
                DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) this.first;
                AppleDialogBuilder host = (AppleDialogBuilder) this.second;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null listener makes the click a no-op, and in that case the dialog is never
                // read.
                if (listener != null) {
                    androidx.appcompat.app.AlertDialog dialog = host.dialog;
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog");
                        throw null;
                    }
                    listener.onClick(dialog, -2);
                }
            }
            default -> {
                BaseTransientBottomBar snackbar = (Snackbar) this.first;
                MainActivity activity = (MainActivity) this.second;
                Intrinsics.checkNotNullParameter(snackbar, "$snackbar");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                snackbar.dismiss();
                activity.getAppUpdateManager().completeUpdate();
            }
        }
    }

    /**
     * Arguments come in the order first, second, kind; objects that do not match the casts for
     * that kind fail with ClassCastException on click.
     */
    public CompositeClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
