/*
 * Confirms a reset: the button calls the activity's resetCounter with a null argument and then
 * dismisses the dialog, in that order.
 */
package app.listeners;

import android.content.DialogInterface;

import com.elmera.tasbihdigital.MainActivity;

public final class ResetConfirmClickListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      activity.resetCounter(null);
      dialog.dismiss();
   }

   public ResetConfirmClickListener(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
