/*
 * Runs as a suspending no-argument function that applies a target value to an animation object in
 * one of two ways, chosen by which public constructor built it. Mode 0 passes a new c to
 * CoroutineScopeUtils.runInScope and then calls k on the scope. Mode 1 resets the animatable in
 * place, classifies the target against its current and pending values, and hands that code to the
 * scope before calling k.
 */
package a_plugin

import androidx.compose.animation.core.b
import androidx.compose.animation.core.c
import androidx.compose.animation.core.f

class AnimateToTargetLambda<T> private constructor(
    private val mode: Int,
    private val animatable: b<T>,
    private val targetValue: T,
    private val animationScope: f<T>,
) : suspend () -> Unit {
    /**
     * Argument order picks the mode: animatable first gives mode 1, the in-place reset path.
     */
    constructor(
        animatable: b<T>,
        targetValue: T,
        animationScope: f<T>,
    ) : this(1, animatable, targetValue, animationScope)

    /**
     * Scope first gives mode 0, the runInScope path.
     */
    constructor(
        animationScope: f<T>,
        animatable: b<T>,
        targetValue: T,
    ) : this(0, animatable, targetValue, animationScope)

    override suspend fun invoke() {
        when (mode) {
            0 -> {
                CoroutineScopeUtils.runInScope(c(animatable, targetValue, animationScope, null))
                animationScope.k()
            }
            else -> {
                // Keeps the holder object so the comparison below and the write at the end use the
                // same reference.
                val targetHolder = animatable.b
                animatable.l()
                animatable.l = Long.MIN_VALUE
                animatable.p(0.0f)
                // -4: target is the current state, -5: target is the pending target, -3: a new state
                val resetFraction =
                    if (targetValue == animatable.c.value) {
                        -4.0f
                    } else if (targetValue == targetHolder.value) {
                        -5.0f
                    } else {
                        -3.0f
                    }
                animationScope.r(targetValue)
                animationScope.p(0L)
                targetHolder.value = targetValue
                animatable.p(0.0f)
                animatable.c(targetValue)
                animationScope.l(resetFraction)
                // Only a target that matches neither the current nor the pending value triggers
                // b.i.
                if (resetFraction == -3.0f) {
                    b.i(animatable)
                }
                animationScope.k()
            }
        }
    }
}
