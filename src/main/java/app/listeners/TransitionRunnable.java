package app.listeners;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.transition.TransitionManager;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.transition.platform.MaterialArcMotion;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.elmera.tasbihdigital.MainActivity;

import kotlin.jvm.functions.Function0;

public final class TransitionRunnable implements Runnable {
    public TransitionRunnable(ConstraintLayout container,
                              ConstraintLayout startupContainer,
                              ConstraintLayout mainContainer,
                              MainActivity activity) {
        // The finish callback is always MainActivity.OnStartupFinish.INSTANCE; the caller cannot
        // supply a different one.
        Function0 onFinish = MainActivity.OnStartupFinish.INSTANCE;
        this.container = container;
        this.startupContainer = startupContainer;
        this.mainContainer = mainContainer;
        this.onFinish = onFinish;
        this.activity = activity;
    }

    public final ConstraintLayout container;
    public final ConstraintLayout startupContainer;
    public final ConstraintLayout mainContainer;
    public final Function0 onFinish;
    public final MainActivity activity;

   @Override
   public final void run() {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         // morph the copyright text into the main container
         MaterialContainerTransform transform = new MaterialContainerTransform();
         Object copyright = this.activity.copyright.getValue();
         transform.setStartView((MaterialTextView) copyright);
         transform.setEndView(this.mainContainer);
         transform.addTarget(this.mainContainer);
         transform.setPathMotion(new MaterialArcMotion());
         transform.setFadeMode(3);
         transform.setDuration(500L);
         // beginDelayedTransition has to run before the visibility changes below, because it
         // animates the next layout change inside container.
         TransitionManager.beginDelayedTransition(this.container, transform);
      }

      this.startupContainer.setVisibility(View.GONE);
      this.mainContainer.setVisibility(View.VISIBLE);
      (new Handler(Looper.getMainLooper())).postDelayed(new TextCounterRunnable(this.activity), 500L);
      // This is called right away, before TextCounterRunnable runs.
      this.onFinish.invoke();
   }
}
