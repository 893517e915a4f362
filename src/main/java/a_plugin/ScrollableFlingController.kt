/*
 * Fling handler that passes scope, velocity and its scroll state to performFling, inside a call
 * given its animation spec.
 */
package a_plugin

internal class ScrollableFlingController(
    private var scrollState: m63,
    private val animationSpec: ss7 = androidx.compose.foundation.gestures.m.c,
) : yo4 {
    override suspend fun a(scope: x7b, velocity: Float) =
        f0d.s0(animationSpec) {
            performFling(scope, scrollState, velocity)
        }
}
