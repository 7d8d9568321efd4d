package app.listeners;

import android.content.DialogInterface;

import com.elmera.tasbihdigital.MainActivity;

public final class DialogDismissClickListener2 implements DialogInterface.OnClickListener {
   public final MainActivity activity;

   /**
    * Resets the counter, passing null, then closes the dialog; the index of the button pressed is
    * ignored.
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      activity.resetCounter(null);
      dialog.dismiss();
   }

   public DialogDismissClickListener2(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
