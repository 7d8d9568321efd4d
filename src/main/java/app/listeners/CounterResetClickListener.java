/*
 * Dialog button handler that sets the static counter to the activity's target, shows it in the
 * stored tasbih format, then closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import com.elmera.tasbihdigital.MainActivity;

import java.util.Arrays;
import java.util.Objects;

public final class CounterResetClickListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;

   public CounterResetClickListener(MainActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MainActivity.counter = activity.targetCount;
      TextView counterView = activity.getTextCounter();
      String format = activity.getPrefs().getTasbihFormat();
      Objects.requireNonNull(format);
      // With a stored format of %05d and a target of 33, the counter view shows 00033.
      String text = String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(MainActivity.counter)}, 1));
      counterView.setText(text);
      dialog.dismiss();
   }
}
