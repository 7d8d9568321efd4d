/*
 * Stateless dialog button handler that closes the dialog, so the shared INSTANCE can serve any
 * dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class ZikrDismissClickListener implements DialogInterface.OnClickListener {
    public static final ZikrDismissClickListener INSTANCE = new ZikrDismissClickListener();

    public ZikrDismissClickListener() {
        }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
            // The button index is ignored; every button closes the dialog the same way.
            dialog.dismiss();
        }
}
