/*
 * Touch handler for the smart button area. It shows both the push and smart buttons as pressed,
 * forwards each event to the main activity's touch logic, and returns that result. On API 21 and
 * later it also draws a feedback view over the smart container near the touch point. Down and move
 * events attach a fresh view. Any other action schedules ButtonPressRunnable 300 ms later with the
 * container, the shared result and the activity.
 */
package app.listeners;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;

import kotlin.jvm.internal.Ref.BooleanRef;
import runnables.ContainerViewRunnable;

public final class MainSmartTouchListener
  implements View.OnTouchListener {
   public final MainActivity activity;
   public final ConstraintLayout smartContainer;

   public MainSmartTouchListener(MainActivity activity, ConstraintLayout smartContainer) {
      this.activity = activity;
      this.smartContainer = smartContainer;
   }

   @Override
   public final boolean onTouch(final View v, MotionEvent event) {
      activity.getPushButton().setPressed(true);
      activity.getSmartButton().setPressed(true);
      BooleanRef handled = new BooleanRef();
      // Held in a BooleanRef so the delayed release runnable can read the result.
      handled.element = activity.onTouchEvent(v, event, event.getActionMasked());
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         // floating touch feedback drawn over the smart container
         final View touchView = activity.getLayoutInflater().inflate(R.layout.touch, null);
         final View touchButton = touchView.findViewById(R.id.buttonSelectable);
         // getAction keeps the pointer index bits. Multi-touch actions, such as a second finger
         // going down, therefore match neither branch and take the delayed release path.
         int action = event.getAction();
         // On a press a new feedback view is added, offset by 160 on x and -100 on y
         // from the raw touch point.
         if(action == MotionEvent.ACTION_DOWN) {
            final ConstraintLayout container = smartContainer;
            container.addView(touchView);
            // Raw coordinates are screen-relative, while setX and setY place the view inside the
            // container. For example, a raw touch at (200, 500) puts the view at (360, 400).
            touchView.setX(160.0F + event.getRawX());
            touchView.setY(-100.0F + event.getRawY());
            touchButton.setPressed(true);
         } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            final ConstraintLayout container = smartContainer;
            container.addView(touchView);
            touchView.setX(160.0F + event.getRawX());
            touchView.setY(-100.0F + event.getRawY());
            touchButton.setPressed(true);
            (new Handler(Looper.getMainLooper())).postDelayed(new ContainerViewRunnable(container, touchView, 2), 300L);
         } else {
            (new Handler(Looper.getMainLooper())).postDelayed(new ButtonPressRunnable(smartContainer, handled, activity), 300L);
         }
      }
      return handled.element;
   }
}
