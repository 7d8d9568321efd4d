/*
 * Stateless dialog button handler, shared through INSTANCE, that only dismisses the dialog whose
 * button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissClickListener3 implements DialogInterface.OnClickListener {
   public static final DismissClickListener3 INSTANCE = new DismissClickListener3();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
