package app.dialog

import android.view.animation.AnimationSet

import anim.AnimationLoader

import com.elmera.tasbihdigital.R

import kotlin.jvm.internal.Lambda

/**
 * Loads a new error X entrance set for the owner dialog each time it is invoked. The result is
 * returned as an AnimationSet.
 */
class ErrorXInSupplier(val owner: StatusDialog) : Lambda<AnimationSet>(0), () -> AnimationSet {
    override fun invoke(): AnimationSet {
        return AnimationLoader().load(owner.params.mContext, R.anim.alert_error_x_in) as AnimationSet
    }
}
