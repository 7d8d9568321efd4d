/*
 * Stateless dialog button handler, reused through its single INSTANCE, that only dismisses the
 * dialog, whatever the button.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissMainClickListener implements DialogInterface.OnClickListener {
    public static final DismissMainClickListener INSTANCE = new DismissMainClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
