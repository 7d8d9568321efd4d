/*
 * Dialog button handler whose code chooses a branch. Two shared instances are provided, for codes
 * 0 and 1.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener DISMISS_ZIKR = new DismissClickListener(0);
    public static final DismissClickListener DISMISS_MAIN = new DismissClickListener(1);

    public DismissClickListener(int id) {
        this.code = id;
    }

    public final int code;

    @Override
    public final void onClick(final DialogInterface d, final int w) {
        // Both branches dismiss the dialog, so codes 0, 1 and any other value behave the same. The
        // button index w is ignored.
        switch (this.code)
        {
            case 0:
                d.dismiss();
                return;

            default:
                d.dismiss();
                return;
        }
    }
}
