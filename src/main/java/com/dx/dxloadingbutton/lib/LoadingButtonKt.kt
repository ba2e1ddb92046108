/*
 * Adds an Animator extension that registers a listener whose only non-empty callback passes the
 * end event to the given lambda.
 */
@file:JvmName("LoadingButtonKt")

package com.dx.dxloadingbutton.lib

import android.animation.Animator

// Runs the action once the animation has ended.
inline fun Animator.doOnEnd(crossinline action: (Animator?) -> Unit) {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationEnd(animation: Animator?) {
            action(animation)
        }

        // Cancel is left empty, but Android calls onAnimationEnd after a cancel, so the action
        // runs then too.
        override fun onAnimationCancel(animation: Animator?) {

        }

        override fun onAnimationStart(animation: Animator?) {

        }
    })
}
