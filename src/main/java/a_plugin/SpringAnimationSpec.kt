/*
 * Finite vectorized spring animation: the constructor builds the per-dimension spring animations
 * once from dampingRatio and stiffness, wraps them in a FloatVectorAnimation, and every duration,
 * value and velocity query is then handed to that object. The defaults are a damping ratio of 1.0
 * and a stiffness of 1500.
 */
package a_plugin

import androidx.compose.animation.core.`VectorizedAnimationSpecKt$createSpringAnimations$1`
import androidx.compose.animation.core.`VectorizedAnimationSpecKt$createSpringAnimations$2`

internal class SpringAnimationSpec(
    dampingRatio: Float = 1.0f,
    stiffness: Float = 1500.0f,
    vector: Vector? = null,
) : FiniteVectorAnimation {

    val vectorizedSpec: FloatVectorAnimation
    init {
        // Only the presence of vector picks the factory; a null vector uses the second imported
        // factory, and a non-null one uses the first. Both receive the same dampingRatio and
        // stiffness.
        val animations: FloatAnimations =
            if (vector == null) `VectorizedAnimationSpecKt$createSpringAnimations$2`(dampingRatio, stiffness) else `VectorizedAnimationSpecKt$createSpringAnimations$1`(vector, dampingRatio, stiffness)
        this.vectorizedSpec = FloatVectorAnimation(animations)

    }

    override fun isInfinite(): Boolean {
        return false
    }


    /**
     * Each of these query methods passes its arguments through unchanged to vectorizedSpec and
     * returns its result.
     */
    override fun getDurationNanos(initialValue: Vector, targetValue: Vector, initialVelocity: Vector): Long {
        return vectorizedSpec.getDurationNanos(initialValue, targetValue, initialVelocity);
    }


    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Vector, targetValue: Vector, initialVelocity: Vector): Vector {
        return vectorizedSpec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Vector, targetValue: Vector, initialVelocity: Vector): Vector {
        return vectorizedSpec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getEndVelocity(initialValue: Vector, targetValue: Vector, initialVelocity: Vector): Vector {
        return vectorizedSpec.getEndVelocity(initialValue, targetValue, initialVelocity)
    }

}
