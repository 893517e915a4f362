package a_plugin

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.durationScale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body for two animations: kind 0 animates the offset of [holder] to [value]
 * using [target]; any other kind drives [animation] frame by frame while the scope is active.
 *
 * @property kind The kind of animation to apply.
 * @property holder The [StateHolder2] instance.
 * @property value The value to animate to.
 * @property target The animation spec used for the offset.
 * @property animation The [InfiniteTransition] instance.
 */
class AnimationCoroutine private constructor(
    val kind: Int,
    val holder: StateHolder2?,
    val value: Float,
    val target: Mapper3?,
    val animation: InfiniteTransition?
) {
    /**
     * Kind 0: holder and target are always set, animation is null.
     */
    constructor(holder: StateHolder2, value: Float, target: Mapper3) :
        this(0, holder, value, target, null)

    /**
     * Kind 1: only animation is set; the unused fields stay null or 0.
     */
    constructor(animation: InfiniteTransition) : this(1, null, 0f, null, animation)

    /**
     * Animates the container to the given offset value using the specified animation.
     *
     * @param scope The [CoroutineScope] instance.
     */
    suspend fun animate(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // apply the animation
                holder!!.offset.runAnimation(value, target)
            }

            else -> {
                // Read once before the loop, so a scale change during the loop is not seen.
                val durationScale = scope.coroutineContext.durationScale
                // runs one frame step per iteration until the scope is no longer active
                while (ConcurrentRefreshRunner.isActive(scope)) {
                    // A new step is built on every pass; animation is always set for kind 1.
                    val step = AnimationStep(durationScale, 3, animation!!)
                    ScopeRunner.forContext(coroutineContext).runStep(step)
                }
            }
        }
    }
}
