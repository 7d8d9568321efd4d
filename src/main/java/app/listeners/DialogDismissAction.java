package app.listeners;

import app.util.DialogAction;
import app.util.LazyValue;

/**
 * Stateless and shared; an argument of any other type throws ClassCastException.
 */
public final class DialogDismissAction extends LazyValue implements DialogAction {
   public static final DialogDismissAction INSTANCE = new DialogDismissAction();

   @Override
   public final void accept(Object dialog) {
      ((androidx.appcompat.app.b_2) dialog).dismiss();
   }
}
