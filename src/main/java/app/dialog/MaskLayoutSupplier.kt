/*
 * Loads the success mask layout resource through a new AnimationLoader on each call, cast to
 * AnimationSet and returned as Any.
 */
package app.dialog

import android.view.animation.AnimationSet

import anim.AnimationLoader

import com.elmera.tasbihdigital.R

import kotlin.jvm.internal.Lambda

class MaskLayoutSupplier(val owner: StatusDialog) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return AnimationLoader().load(owner.params.mContext, R.anim.alert_success_mask_layout) as AnimationSet
    }
}
