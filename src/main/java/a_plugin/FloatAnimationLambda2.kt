/*
 * When the start value's magnitude exceeds 1, runs a decay animation and passes each frame's
 * change in value to onValueChange. It returns the last velocity seen, including after
 * cancellation; smaller start values are returned as they are.
 */
package a_plugin

import androidx.compose.animation.core.animateDecay
import kotlinx.coroutines.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope

class FloatAnimationLambda2(
    private val startValue: Float,
    private val config: AnimationConfig,
    private val onValueChange: CoroutineScope
) {
    suspend fun run() : Float {
        if (abs(startValue) > 1f) {
            var off = startValue
            var vel = 0f
            val anim = AnimatableFactory.createAnimatable(0.0f, off)
            try {
                val spec = config.animationSpec
                anim.animateDecay(spec, false) {
                    // vel holds the previous frame's value, so delta is the change since that
                    // frame.
                    val delta = value - vel
                    vel = value
                    off = velocity
                    onValueChange.value(delta)
                }
            } catch (e: CancellationException) {
                // keep the velocity the animation had reached when it was cancelled
                off = anim.velocity
            }
            return off
        }
        return startValue
    }
}
