/*
 * Loads the success bow animation from resources with the StatusDialog's context when the lazy
 * holder first asks for it. It fails fast if nothing loads.
 */
package app.dialog;

import android.content.Context;
import android.view.animation.Animation;

import anim.AnimationLoader;

import com.elmera.tasbihdigital.R;

import java.util.Objects;

import functions.ValueSupplier;

import lambdas.LazyValue;

public final class SuccessBowAnimation extends LazyValue implements ValueSupplier<Animation> {
    public final StatusDialog owner;

    public SuccessBowAnimation(StatusDialog owner) {
        this.owner = owner;
    }

    @Override // functions.ValueSupplier
    public final Object get() {
        AnimationLoader animationLoader = new AnimationLoader();
        // The context comes from the owner's params, so the owner must be built before this
        // supplier runs.
        Context context = this.owner.params.mContext;
        Animation loadAnimation = animationLoader.load(context, R.anim.alert_success_bow_roate);
        // A null result throws NullPointerException here, so callers of the holder never receive a
        // null animation.
        Objects.requireNonNull(loadAnimation);
        return loadAnimation;
    }
}
