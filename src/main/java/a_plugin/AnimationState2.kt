package a_plugin

/**
 * The AnimationState class represents the current state of an animation: its value, velocity,
 * frame times and whether it is running.
 *
 * @param initialVelocity the initial velocity; when null, a vector is made from the initial value
 * and reset
 */
class AnimationState2<T, V : AnimVector>(
    val typeConverter: ValueConverter<T, V>,
    initialValue: T,
    initialVelocity: V? = null,
    var lastFrameTimeNanos: Long = Long.MIN_VALUE,
    var finishedTimeNanos: Long = Long.MIN_VALUE,
    var isRunning: Boolean = false
) : ReadableState {
    /**
     * The value of this state object.
     */
    override val value: T
        get() = valueState.value
    val valueState = androidx.compose.runtime.a.h(initialValue)

    /**
     * The velocity of this state object, converted from the velocity vector.
     */
    val velocity: T
        get() = typeConverter.convertFromVector().invoke(velocityVector)

    /**
     * Without an initial velocity, the vector is built from the initial value to get its shape,
     * then reset.
     */
    var velocityVector: V =
        if (initialVelocity != null) AnimVectors.copy(initialVelocity) else
            typeConverter.convertToVector().invoke(initialValue).apply { reset() }

    /**
     * Reading velocity converts the vector on every call.
     */
    override fun toString(): String {
        return "AnimationState(value=${valueState.value}, velocity=$velocity, " +
                "isRunning=$isRunning, lastFrameTimeNanos=$lastFrameTimeNanos, " +
                "finishedTimeNanos=$finishedTimeNanos)"
    }
}
