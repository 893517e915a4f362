package a_plugin

import android.animation.Animator

/**
 * AnimatorListener with empty default implementations of the repeat, end and cancel callbacks.
 */
interface NoOpAnimatorListener : Animator.AnimatorListener {
    /**
     * Implementers only need onAnimationStart; repeat, end and cancel do nothing unless
     * overridden.
     */
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
