/*
 * Rounds a scroll delta away from zero and passes it, with the owner's scrollable state, to the
 * gestures function b. When animate is set, it then runs the host's pending requests with
 * consumeCallback.
 */
package a_plugin

import kotlin.math.ceil
import kotlin.math.floor

internal class FlingToAnchorLambda(

    private val owner: xpc,

    private val delta: Float,

    private val animate: Boolean,

    private val consumeCallback: OffsetRect

) {

    suspend operator fun invoke() {

        // Example: 2.3 becomes 3.0 and -2.3 becomes -3.0. NaN and infinite deltas pass through
        // unchanged.
        val finalDelta = if (delta.isNaN() || delta.isInfinite()) {

            delta

        } else if (delta > 0f) {

            ceil(delta)

        } else {

            floor(delta)

        }

        androidx.compose.foundation.gestures.b(owner.scrollableState, finalDelta)

        if (animate) {

            owner.host.requests.runAll(consumeCallback)

        }

    }
}
