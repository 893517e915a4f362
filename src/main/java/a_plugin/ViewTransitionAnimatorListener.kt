/*
 * When an animation ends, finishes the parent's view transition and applies the target visibility
 * when hiding was requested or the target is GONE. It then reports the effect of the holder's
 * operation as complete.
 */
package a_plugin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import java.util.Objects

internal class ViewTransitionAnimatorListener(
    private val parent: ViewGroup,
    private val view: View,
    private val hideOnEnd: Boolean,
    private val visibilityState: OperationController.Operation,
    private val transitionHolder: TransitionController.TransitionHolder
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(anim: Animator) {
        // Releases the view that the parent kept for the transition; this runs before any
        // visibility is applied.
        parent.endViewTransition(view)
        if (hideOnEnd || visibilityState.targetState == ViewVisibilityState.GONE) {
            visibilityState.targetState.applyVisibility(parent, view)
        }
        transitionHolder.info.operation.completeEffect(transitionHolder)
        if (FragmentManagerHolder.isLoggingEnabled(2)) {
            // The string is built and then discarded.
            Objects.toString(visibilityState)
        }
    }
}
