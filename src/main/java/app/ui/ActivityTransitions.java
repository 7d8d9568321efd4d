/*
 * Sets up a Material container transform between two activities, using one shared-element name
 * held in transitionName. startActivityWithTransition launches an activity with that name attached
 * to the tapped view, and setupSharedElementTransitions gives the same name to the whole content
 * view, so the two only match when both sides use the same transitionName. Below Lollipop no
 * transition is set and the activity starts plainly.
 */
package app.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.color.MaterialColors;

import com.elmera.tasbihdigital.R;

import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTransitions {

    /**
     * Shared-element name used by both methods; it must be set before either runs, and when null
     * or empty setupSharedElementTransitions returns without changing anything.
     */
    public String transitionName;

    public final Activity activity;

    public final void setupSharedElementTransitions() {
        CharSequence transitionName = this.transitionName;
        if (transitionName == null || transitionName.length() == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window features can only be requested before any content is added, so this method
            // has to run before setContentView.
            activity.getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            activity.findViewById(android.R.id.content).setTransitionName(this.transitionName);

            activity.setEnterSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
            MaterialContainerTransform transition = new MaterialContainerTransform();
            // The container is filled with the theme's colorSurface throughout and at both ends,
            // so the morph shows no change of background color.
            int colorSurface = MaterialColors.getColor(activity.findViewById(android.R.id.content),
                    R.attr.colorSurface);
            transition.setContainerColor(colorSurface);
            transition.setStartContainerColor(colorSurface);
            transition.setEndContainerColor(colorSurface);
            transition.addTarget(android.R.id.content);
            transition.setDuration(300L);
            activity.getWindow().setSharedElementEnterTransition(transition);

            // The return transition is built separately with the same color and target, differing
            // only in its shorter 250 ms duration against 300 ms on enter.
            MaterialContainerTransform transition2 = new MaterialContainerTransform();
            int colorSurface2 = MaterialColors.getColor(activity.findViewById(android.R.id.content),
                    R.attr.colorSurface);
            transition2.setContainerColor(colorSurface2);
            transition2.setStartContainerColor(colorSurface2);
            transition2.setEndContainerColor(colorSurface2);
            transition2.addTarget(android.R.id.content);
            transition2.setDuration(250L);
            activity.getWindow().setSharedElementReturnTransition(transition2);
        }
    }

    public ActivityTransitions(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final void startActivityWithTransition(View view, Intent intent) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions makeSceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation(
                    activity, view, transitionName);
            activity.startActivity(intent, makeSceneTransitionAnimation.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }
}
