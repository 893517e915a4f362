/*
 * Picks an animation spec for a transition segment by its phase pair. PreEnter to Visible reads it
 * through transition.y, and Visible to PostExit reads it through transition.z.
 */
package a_plugin

class EnterExitTransitionSelector(
    private val transition: androidx.compose.animation.l,
) : (TransitionSegment) -> Any {
    override fun invoke(segment: TransitionSegment): Any =
        when {
            segment.isTransitioning(
                EnterExitPhase.PreEnter,
                EnterExitPhase.Visible,
            ) -> {
                transition.y.a().b?.animationSpec ?: androidx.compose.animation.k.d
            }
            segment.isTransitioning(
                EnterExitPhase.Visible,
                EnterExitPhase.PostExit,
            ) -> {
                transition.z.a().b?.animationSpec ?: androidx.compose.animation.k.d
            }
            else -> {
                // Any other phase pair, and a null lookup in either branch above, falls back to
                // k.d.
                androidx.compose.animation.k.d
            }
        }
}
