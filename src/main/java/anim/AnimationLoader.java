package anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads an animation resource of the app.
 */
public final class AnimationLoader {
    /**
     * AnimationUtils.loadAnimation throws Resources.NotFoundException when id names no animation
     * resource.
     */
    public Animation load(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
