/*
 * Shared stateless dialog button handler that dismisses the dialog for any button index; callers
 * use INSTANCE instead of new objects.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissSettingClickListener implements DialogInterface.OnClickListener {
    public static final DismissSettingClickListener INSTANCE = new DismissSettingClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
