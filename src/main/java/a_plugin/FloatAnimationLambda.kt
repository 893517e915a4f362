/*
 * Animates a week pager's offset from its current value to a target with a spring, passing each
 * frame to an OffsetUpdater built with the velocity threshold and maximum offset.
 */
package a_plugin

import androidx.compose.animation.core.animate

internal class FloatAnimationLambda(
    private val owner: WeekPagerState,
    private val targetValue: Float,
    private val initialVelocity: Float,
    private val velocityThreshold: Float,
    private val maxOffset: Float
) {
    suspend operator fun invoke() {
        // Starting from the live offset lets the spring continue from wherever the pager sits.
        val initialValue = owner.offset.floatValue
        val animationSpec = AnimationSpecs.spring(1f, 50f)

        val targetValue = targetValue
        val initialVelocity = initialVelocity

        animate(
            initialValue,
            targetValue,
            initialVelocity,
            animationSpec,
            OffsetUpdater(owner, velocityThreshold, maxOffset)
        )
    }
}
