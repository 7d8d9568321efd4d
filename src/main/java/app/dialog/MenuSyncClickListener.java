/*
 * Click listener with two behaviors chosen by kind, which keeps its operands untyped in first and
 * second. Kind 0 reports a positive-button press (-1, DialogInterface.BUTTON_POSITIVE) on an
 * AppleDialogBuilder's dialog to an optional listener. Any other kind makes a ListZikrActivity's
 * sync and backup items visible and shows its popup menu with a ZikrMenuItemListener attached.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;

import com.elmera.tasbihdigital.ListZikrActivity;

import app.billing.ZikrMenuItemListener;
import kotlin.jvm.internal.Intrinsics;

public final class MenuSyncClickListener implements View.OnClickListener {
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
                ListZikrActivity activity = (ListZikrActivity) this.first;
                androidx.appcompat.widget.PopupMenu popupMenu = (androidx.appcompat.widget.PopupMenu) this.second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(popupMenu, "$popupMenu");
                // Both menu items must already be assigned on the activity. If the backup item is
                // missing, the sync item has already been made visible when the exception is
                // thrown.
                MenuItem item = activity.syncMenuItem;
                if (item == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menu_sync");
                    throw null;
                }
                item.setVisible(true);
                MenuItem item2 = activity.backupMenuItem;
                if (item2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menu_backup");
                    throw null;
                }
                item2.setVisible(true);
                // The item listener is installed before show, so the first selection made in the
                // popup already reaches it.
                popupMenu.setOnMenuItemClickListener(new ZikrMenuItemListener(activity));
                popupMenu.show();
            }
        }
    }

    public MenuSyncClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
