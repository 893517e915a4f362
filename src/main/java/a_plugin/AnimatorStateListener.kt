/*
 * Animator listener that marks the PointsIndicator busy when an animation starts, and at the end
 * applies its point-state change and then clears that flag.
 */
package a_plugin

import android.animation.Animator
import android.animation.ObjectAnimator

class AnimatorStateListener(
    private val owner: PointsIndicator,
    private val animator: ObjectAnimator
) : SimpleAnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        owner.changePointsState()
        owner.isAnimating = false
    }

    override fun onAnimationStart(animation: Animator) {
        owner.isAnimating = true
        // Starting the held animator here ties its start to the start of the animation this
        // listener is attached to.
        animator.start()
    }
}
