/*
 * Wraps another Response2 so it starts later by offset: before offset it holds the initial value
 * and velocity, and after it the upstream runs on shifted play time.
 */
package a_plugin

class DelayedTransition(
    val upstream: Response2,
    val offset: Long
) : Response2 {
    override fun isEmpty(): Boolean {
        return upstream.isEmpty()
    }

    /**
     * The total duration is upstream's plus offset, so an upstream of 300 with offset 100 lasts
     * 400.
     */
    override fun getDuration(initialValue: Vector, targetValue: Vector, initialVelocity: Vector) =
        upstream.getDuration(initialValue, targetValue, initialVelocity) + offset

    override fun valueAt(
        playTime: Long,
        initialValue: Vector,
        targetValue: Vector,
        initialVelocity: Vector
    ): Vector =
        if (playTime < offset) {
            initialValue
        } else {
            // Subtracting offset makes upstream see time from zero, so playTime 150 with offset
            // 100 reaches upstream as 50.
            upstream.valueAt(playTime - offset, initialValue, targetValue, initialVelocity)
        }

    override fun velocityAt(
        playTime: Long,
        initialValue: Vector,
        targetValue: Vector,
        initialVelocity: Vector
    ): Vector =
        if (playTime < offset) {
            initialVelocity
        } else {
            upstream.velocityAt(playTime - offset, initialValue, targetValue, initialVelocity)
        }

    /**
     * Equality and hashCode both use upstream and offset, so equal delays hash alike.
     */
    override fun equals(other: Any?) =
        other is DelayedTransition &&
                other.offset == offset && other.upstream == upstream

    override fun hashCode() = 31 * upstream.hashCode() + offset.hashCode()
}
