package a_plugin

import androidx.compose.animation.k
import androidx.compose.animation.l

/**
 * Picks the animation spec for the current enter/exit transition segment,
 * falling back to the default spec `k.e`.
 */
internal class VisibilityTransitionLambda(
    private val scope: l,
) : Function1<PairMatcher, TransitionAnimationSpec> {

    override fun invoke(transition: PairMatcher): TransitionAnimationSpec {
        // Only PreEnter to Visible and Visible to PostExit read a configured spec. Any other pair,
        // such as Visible to Visible, gets `k.e`.
        val spec: TransitionAnimationSpec? = when {
            // PreEnter -> Visible : entering
            transition.matches(EnterExitState.PreEnter, EnterExitState.Visible) ->
                (scope.y.a().c)?.animationSpec

            // Visible -> PostExit : exiting
            transition.matches(EnterExitState.Visible, EnterExitState.PostExit) ->
                (scope.z.a().c)?.animationSpec

            // Otherwise the default spec
            else -> k.e
        }

        // No spec configured for the transition: use the default spec
        return spec ?: k.e
    }
}
