/*
 * Two functions for an enter/exit color transition, chosen by kind. Kind 0 returns the animation
 * spec for the running segment. Any other kind maps a state to the color it shows, wrapped in
 * BrushDefaults.
 */
package a_plugin

public class TransitionValueLambda(
    private val transition: AnimatedVisibilityScope,
    private val kind: Int,
): (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val matcher = input as PairMatcher
                // Animation spec of the running enter or exit segment, else the default spec
                if (matcher.matches(EnterExitState.PreEnter, EnterExitState.Visible)) {
                    // A PreEnter to Visible segment uses the enter spec and a Visible to PostExit
                    // segment uses the exit spec. Any other pair, such as Visible to Visible, gets
                    // k.c.
                    return transition.enter.current().colorChange?.animationSpec ?: androidx.compose.animation.k.c
                }
                return if (matcher.matches(EnterExitState.Visible, EnterExitState.PostExit)) {
                    transition.exit.current().colorChange?.animationSpec ?: androidx.compose.animation.k.c
                } else { androidx.compose.animation.k.c }
            }
            else -> {
                val state=  input as EnterExitState
                // Color for the state, falling back to the other transition or the default color
                val color = when (state) {
                    EnterExitState.PreEnter -> transition.enter.current().colorChange?.let {
                        it.startColor
                    } ?: BrushDefaults.Default
                    // Visible prefers the enter end color, then the exit start color. So with only
                    // an exit change configured, the color already sits at the exit start while
                    // visible.
                    EnterExitState.Visible -> transition.enter.current().colorChange?.let {
                        it.endColor
                    } ?: transition.exit.current().colorChange?.let {
                        it.startColor
                    } ?: BrushDefaults.Default
                    EnterExitState.PostExit -> transition.exit.current().colorChange?.let {
                        it.endColor
                    } ?: BrushDefaults.Default
                }
                // A new BrushDefaults is built on every call.
                return BrushDefaults(color)
            }
        }
    }
}
