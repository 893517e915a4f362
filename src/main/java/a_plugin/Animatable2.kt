package a_plugin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Holds a value of T that typeConverter maps to and from V; animations, snaps and stops all go
 * through mutatorMutex.
 */
class Animatable2<T, V : Vector>(
    initialValue: T,
    val typeConverter: Request3<T, V>,
    val visibilityThreshold: T? = null,
    label: String = "Animatable"
) {

    @Deprecated(
        message = "Maintained for binary compatibility",
        replaceWith = ReplaceWith("Animatable(initialValue, typeConverter, visibilityThreshold, \"Animatable\")"),
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Same as the primary constructor with the label fixed to "Animatable".
     */
    constructor(
        initialValue: T,
        typeConverter: Request3<T, V>,
        visibilityThreshold: T? = null
    ) : this(initialValue, typeConverter, visibilityThreshold, "Animatable")

    // Internal state of the animation: value, velocity and timing
    val state = AnimState(typeConverter, initialValue)

    // Backing state of isRunning
    val isRunningState = mutableStateOf(false)

    // The target of the current animation
    var targetValue by mutableStateOf(initialValue)

    // Serializes animations, snaps and stops
    val mutatorMutex = MutationMutex()

    // Default animation spec of animateTo
    val defaultSpringSpec = SpringSpec2(visibilityThreshold = visibilityThreshold)

    // Vector of negative infinity matching the dimension of the velocity vector
    @Suppress("UNCHECKED_CAST")
    val negativeInfinityVector: V = when (state.velocityVector) {
        is Vector1D -> InfinityVectors.negativeInfinity1D
        is Vector2D -> InfinityVectors.negativeInfinity2D
        is Vector3D -> InfinityVectors.negativeInfinity3D
        else -> InfinityVectors.negativeInfinity4D
    } as V

    // Vector of positive infinity matching the dimension of the velocity vector
    @Suppress("UNCHECKED_CAST")
    val positiveInfinityVector: V = when (state.velocityVector) {
        is Vector1D -> InfinityVectors.positiveInfinity1D
        is Vector2D -> InfinityVectors.positiveInfinity2D
        is Vector3D -> InfinityVectors.positiveInfinity3D
        else -> InfinityVectors.positiveInfinity4D
    } as V

    /**
     * Bounds start at the infinity vectors; clampToBounds treats exactly this pair as unbounded.
     */
    val lowerBound: V = negativeInfinityVector

    val upperBound: V = positiveInfinityVector

    // Indicates whether the animation is currently running
    val isRunning: Boolean
        get() = isRunningState.value

    // The current value of the animation
    val value: T
        get() = state.valueState.value

    companion object {
        // Clamps the value into the bounds; unbounded values are returned unchanged
        @JvmStatic
        fun <T, V : Vector> clampToBounds(self: Animatable2<T, V>, value: T): T {
            val converter = self.typeConverter
            val upperBound = self.upperBound
            val lowerBound = self.lowerBound
            if (
            lowerBound == self.negativeInfinityVector &&
                upperBound == self.positiveInfinityVector
            ) return value
            // Components are clamped independently; bounds 0..1 turn (1.5, 0.5) into (1.0, 0.5).
            // The vector is converted back only if something changed, so in-range input is
            // returned as given.
            val vec = converter.convertToVector().invoke(value)
            var mutated = false
            for (i in 0 until vec.size()) {
                if (vec.get(i) < lowerBound.get(i) || vec.get(i) > upperBound.get(i)) {
                    vec.set(
                        vec.get(i).coerceIn(
                            lowerBound.get(i),
                            upperBound.get(i)
                        ), i
                    )
                    mutated = true
                }
            }
            return if (mutated) converter.convertFromVector().invoke(vec) else value
        }

        @JvmStatic
        fun stopAnimation(self: Animatable2<*, *>) {
            with(self.state) {
                velocityVector.reset()
                // Long.MIN_VALUE marks no recorded finish time; animateTo passes finishedTimeNanos
                // on as its start time.
                finishedTimeNanos = Long.MIN_VALUE
            }
            self.isRunningState.value = false
        }
    }

    /**
     * Starts an animation from the current value to [targetValue] with [animationSpec],
     * starting at [initialVelocity]; [block] is passed on to the running animation.
     */
    suspend fun animateTo(
        targetValue: T,
        animationSpec: Mapper3 = defaultSpringSpec,
        initialVelocity: T = typeConverter.convertFromVector().invoke(state.velocityVector),
        block: (Animatable2<T, V>.() -> Unit)? = null
    ): Any? {
        // Built from the current value; the default initialVelocity is the current velocity, so a
        // new target keeps the ongoing speed.
        val animation = TargetAnimation(
            animationSpec,
            typeConverter,
            value,
            targetValue,
            typeConverter.convertToVector().invoke(initialVelocity)
        )
        val startTime = state.finishedTimeNanos
        // The start time is read before taking the mutex and handed to the block.
        return mutatorMutex.mutate(
            AnimateToBlock(this, initialVelocity, animation, startTime, block, null)
        )
    }

    /**
     * Sets the current value to the target, without any animation.
     */
    suspend fun snapTo(targetValue: T) {
        // Goes through the mutex so it never overlaps a running animation.
        mutatorMutex.mutate(ValueUpdateBlock(this, targetValue, null, 0))
    }

    /**
     * Stops any ongoing animation.
     */
    suspend fun stop() {
        mutatorMutex.mutate(AnimatableBlock(this, null, 0))
    }
}
