/*
 * Lazily loads the alert_error_frame_in animation through an AnimationLoader, using the context
 * held in the owning StatusDialog's params.
 */
package app.dialog;

import android.content.Context;
import android.view.animation.Animation;

import anim.AnimationLoader;
import lambdas.LazyValue;
import functions.ValueSupplier;
import kotlin.jvm.internal.Intrinsics;

public final class AlertErrorAnimationBinder extends LazyValue implements ValueSupplier<Animation> {
    public final StatusDialog owner;

    @Override
    public final Object get() {
        AnimationLoader animationLoader = new AnimationLoader();
        // The context is read when get runs, not at construction, so the owner's params must hold
        // one by then.
        Context context = this.owner.params.mContext;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Animation animation = animationLoader.load(context, com.elmera.tasbihdigital.R.anim.alert_error_frame_in);
        // A null animation from the loader throws here instead of being returned.
        Intrinsics.checkNotNull(animation);
        return animation;
    }

    public AlertErrorAnimationBinder(StatusDialog owner) {
        this.owner = owner;
    }
}
