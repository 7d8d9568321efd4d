/*
 * Stateless dialog button handler, shared through INSTANCE, that dismisses the dialog whichever
 * button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    public static final DismissClickListener2 INSTANCE = new DismissClickListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
