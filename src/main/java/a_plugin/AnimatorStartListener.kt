package a_plugin

import android.animation.Animator
import android.animation.ObjectAnimator

/**
 * A listener that starts an [ObjectAnimator] when the animation starts.
 *
 * @property animator The [ObjectAnimator] to start.
 */
class AnimatorStartListener(
    val animator: ObjectAnimator
) : NoOpAnimatorListener {

    /**
     * The animation argument is ignored; animator starts whenever the observed animation starts.
     */
    override fun onAnimationStart(animation: Animator) {
        this.animator.start()
    }
}
