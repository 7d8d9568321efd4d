/*
 * Plays the success state of a StatusDialog. It makes the success frame visible, starts mask and
 * fade-in animations on it, and then asks the tick view to draw its tick.
 */
package app.dialog;

import android.view.View;
import android.view.animation.AnimationSet;

public final class PlaySuccessRunnable implements Runnable {
    public final StatusDialog owner;

    public PlaySuccessRunnable(StatusDialog owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StatusDialog statusDialog = this.owner;
        statusDialog.getSuccessFrame().setVisibility(View.VISIBLE);
        // The fade-out animation is cast to AnimationSet, and its first and second children are
        // used. A set with fewer than two children throws IndexOutOfBoundsException.
        statusDialog.getSuccessLeftMask().startAnimation(((AnimationSet) statusDialog.getFadeOutAnimation()).getAnimations().get(0));
        statusDialog.getSuccessRightMask().startAnimation(((AnimationSet) statusDialog.getFadeOutAnimation()).getAnimations().get(1));
        statusDialog.getSuccessRightMask().startAnimation(statusDialog.getRightMaskAnimation());
        statusDialog.getSuccessFrame().startAnimation(statusDialog.getFadeInAnimation());
        // The tick animation starts last, after the frame is visible and animating.
        statusDialog.getSuccessTick().animateTick();
    }
}
