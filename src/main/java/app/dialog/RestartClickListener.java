/*
 * Click listener with two behaviors selected by kind. Kind 0 reports a positive-button press (-1,
 * DialogInterface.BUTTON_POSITIVE) on an AppleDialogBuilder's dialog to an optional listener. Any
 * other kind dismisses a Snackbar shown over a SettingActivity and opens a restart confirmation
 * dialog. In that dialog, the restart button runs ExitSettingClickListener for the activity and
 * the no button runs DismissSettingClickListener.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.SettingActivity;

import app.listeners.DismissSettingClickListener;
import app.listeners.ExitSettingClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class RestartClickListener implements View.OnClickListener {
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
                // A missing listener means no action, and the dialog is read only when a listener
                // is present.
                if (listener != null) {
                    androidx.appcompat.app.AlertDialog dialog = host.dialog;
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog");
                        throw null;
                    }
                    listener.onClick(dialog, -1);
                }
            }
            default -> {
                BaseTransientBottomBar snackbar = (Snackbar) this.first;
                SettingActivity activity = (SettingActivity) this.second;
                Intrinsics.checkNotNullParameter(snackbar, "$snackbar");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                snackbar.dismiss();
                // A new builder is made on every click, so repeated clicks each open a separate
                // dialog.
                AppleDialogBuilder builder = new AppleDialogBuilder(activity);
                builder.setTitle(R.string.restart);
                builder.setMessage(activity.getString(R.string.restart_dialog_message));
                builder.setPositiveButton(R.string.restart, new ExitSettingClickListener(activity));
                builder.setNegativeButton(R.string.no, DismissSettingClickListener.INSTANCE);
                // show is called last, after the title, message and both buttons have been set on
                // the builder.
                builder.show();
            }
        }
    }

    public RestartClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
