/*
 * Long-click handler that sets the main screen's long-press flag and restarts its countdown. If
 * the flag is already set, it does nothing.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.elmera.tasbihdigital.MainActivity;

public final class MainLongPressListener
  implements View.OnLongClickListener {
   public final MainActivity activity;

   public MainLongPressListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onLongClick(View v) {
      if(!activity.longPressActive) {
         Log.d("LongClick", "YES");
         activity.longPressActive = true;
         activity.restartCountdown();
      }
      // The click is not consumed, so default long-click handling on the view still runs.
      return false;
   }
}
