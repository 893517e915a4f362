/*
 * Computes each component of a vector with a DecaySpec, one index at a time, and writes the
 * results into two vectors that are created lazily and then reused. calculateVelocity and
 * calculateTarget each own one of these vectors. After the first call, every call returns the same
 * instance, so a caller that needs to keep a result must copy it before the next call.
 */
package a_plugin

/**
 * Has two [Vector] instances, [velocityVector] and [targetVector],
 * and re-uses them as result values for [VectorCalculator.calculateVelocity]
 * and [VectorCalculator.calculateTarget].
 */
class DecayVectorCalculator(
    private val decaySpec: DecaySpec
) : VectorCalculator {

    private val absVelocityThreshold = decaySpec.absVelocityThreshold

    private var startVector: Vector? = null

    private lateinit var velocityVector: Vector
    private lateinit var targetVector: Vector

    override fun calculateVelocity(
        playTimeNanos: Long,
        initialValue: Vector,
        initialVelocity: Vector
    ): Vector {
        // The buffer is a copy of the first initialValue, so its size is fixed by that first call.
        // Later calls must pass vectors with at least that many components.
        if (!::velocityVector.isInitialized) velocityVector = initialValue.copy()
        for (i in 0 until velocityVector.size) {
            velocityVector.update(
                decaySpec.getVelocityFromNanos(playTimeNanos, initialValue[i], initialVelocity[i]),
                i
            )
        }
        return velocityVector
    }

    override fun calculateTarget(initialValue: Vector, initialVelocity: Vector): Vector {
        if (!::targetVector.isInitialized) targetVector = initialValue.copy()
        for (i in 0 until targetVector.size) {
            targetVector.update(decaySpec.getTargetValue(initialValue[i], initialVelocity[i]), i)
        }
        return targetVector
    }
}
