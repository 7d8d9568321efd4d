/*
 * Shared, stateless action that dismisses the dialog it is given; the argument must be an
 * appcompat AlertDialog or the cast throws.
 */
package app.listeners;

import functions.DialogAction;
import lambdas.LazyValue;

public final class DialogDismissAction extends LazyValue implements DialogAction {
   public static final DialogDismissAction INSTANCE = new DialogDismissAction();

   @Override
   public final void invoke(Object dialog) {
      ((androidx.appcompat.app.AlertDialog) dialog).dismiss();
   }
}
