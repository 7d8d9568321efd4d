/*
 * Task that empties the smart container and, unless the shared long-press flag is set, copies the
 * push button's pressed state onto the smart button.
 */
package app.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmera.tasbihdigital.MainActivity;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class ButtonPressRunnable implements Runnable {
   public final ConstraintLayout smartContainer;
   public final BooleanRef isLong;
   public final MainActivity activity;

   public ButtonPressRunnable(ConstraintLayout smartContainer, BooleanRef isLong, MainActivity activity) {
      super();
      this.smartContainer = smartContainer;
      this.isLong = isLong;
      this.activity = activity;
   }

   @Override
   public final void run() {
      smartContainer.removeAllViews();
      // isLong is a shared mutable holder read only when the task runs, so changes made after it
      // was created still count.
      if (!isLong.element) {
         activity.getSmartButton().setPressed(activity.getPushButton().isPressed());
      }
   }
}
