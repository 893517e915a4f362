/*
 * A finite vector animation spec that forwards value and velocity evaluation to a VectorizedTween.
 * The tween is built once from the duration, delay and easing, which default to 300, 0 and
 * EasingCurve.
 */
package a_plugin

internal class SpringSpec(
    override val duration: Int = 300,
    override val delay: Int = 0,
    easing: Descriptor = EasingCurve
) : VectorizedFiniteSpec {

    private val animation = VectorizedTween(TweenSpec(duration, delay, easing))

    override fun evaluate(
        playTime: Long,
        initialValue: Vector,
        targetValue: Vector,
        initialVelocity: Vector,
    ): Vector {
        return animation.evaluate(playTime, initialValue, targetValue, initialVelocity)
    }

    override fun evaluateVelocity(
        playTime: Long,
        initialValue: Vector,
        targetValue: Vector,
        initialVelocity: Vector,
    ): Vector {
        return animation.evaluateVelocity(playTime, initialValue, targetValue, initialVelocity)
    }
}
