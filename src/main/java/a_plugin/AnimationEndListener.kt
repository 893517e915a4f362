/*
 * Turns the end of a view animation into work posted to the container, carrying the container,
 * view and callback; only the end event schedules anything.
 */
package a_plugin

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

internal class AnimationEndListener(
    val opToApply: EffectsController.Operation,
    val container: ViewGroup,
    val view: View,
    val callback: AnimationEffect.Callback
) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        if (FragmentLogging.isLoggingEnabled(2)) {
            opToApply.toString()
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        // Posting defers the runnable to the container's message queue instead of running it
        // inside the animation's end callback.
        container.post(PostedRunnable(container, view, callback, 9))
        if (FragmentLogging.isLoggingEnabled(2)) {
            opToApply.toString()
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

}
