/*
 * Touch handler for the main push button. It shows the button as pressed on every event and passes
 * the event, with its masked action, to the main activity, returning whether that call consumed
 * it.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.elmera.tasbihdigital.MainActivity;

public final class MainTouchListener
  implements View.OnTouchListener {
   public final MainActivity activity;

   public MainTouchListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(final View v, MotionEvent event) {
      activity.getPushButton().setPressed(true);
      return activity.onTouchEvent(v, event, event.getActionMasked());
   }
}
