/*
 * Moves a scroll position toward a target offset in a loop, applying small gaps at once and
 * animating larger ones. Each pass measures the gap between currentOffset and the animatable value
 * held in offsetState. All shared state sits in Ref holders, so the helpers passed to the
 * animation and to delayAndCheck can read and update it. The loop runs again whenever one of them
 * sets neededScrollAnimation.
 */
package a_plugin

import androidx.compose.animation.core.animateTo
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.ranges.coerceAtMost

private suspend fun CoroutineScopeHolder.animateScrollLambda(
    currentOffset: Ref.FloatRef,
    offsetState: Ref.ObjectRef<AnimatableFloat>,
    stateRef: Ref.ObjectRef<ResultType.State>,
    testMaxDelta: Float,
    animationState: ResultType,
    threshold: Float,
    scroller: AnimationOwner
) {
    // The flag starts true so that at least one pass runs. It is a Ref so the helper built below
    // can set it while the animation is running.
    val neededScrollAnimation = Ref.BooleanRef().apply { element = true }
    while (neededScrollAnimation.element) {
        neededScrollAnimation.element = false
        val delta = currentOffset.element - offsetState.element.valueState.value
        // Small deltas (or an immediate state) are applied directly, larger ones are animated
        if (stateRef.element.isImmediate || abs(delta) < testMaxDelta) {
            animationState.scrollBy(this, delta)
            neededScrollAnimation.element = delayAndCheck(
                animationState,
                stateRef,
                currentOffset,
                scroller,
                offsetState,
                50L
            )
        } else {
            // Large gaps are first cut by one jump of testMaxDelta toward the target. For example,
            // delta -250 with testMaxDelta 100 scrolls by -100 and moves the animatable value by
            // -100, which leaves 150 to animate.
            val prevValue = testMaxDelta * sign(delta)
            animationState.scrollBy(this, prevValue)
            offsetState.element =
                offsetState.element.copyState(offsetState.element.valueState.value + prevValue)

            // The duration is the remaining distance divided by threshold, rounded and capped at
            // 100. For example, 150 / 2 gives 75, while 400 / 2 gives 200, which is capped to 100.
            val duration =
                (abs(
                    currentOffset.element - offsetState.element.valueState.value
                ) / threshold).roundToInt().coerceAtMost(100)

            offsetState.element.animateTo(
                currentOffset.element,
                tween(
                    durationMillis = duration,
                    easing = EasingCurve.Default
                ),
                true,
                FrameLambda(
                    17,
                    Ref.FloatRef().apply { element = offsetState.element.valueState.value },
                    animationState,
                    this,
                    AnimateContentSizeFormatter(
                        animationState,
                        stateRef,
                        currentOffset,
                        scroller,
                        neededScrollAnimation,
                        6
                    )
                )
            )
            // The wait is only done when no helper has already asked for another pass. The wait is
            // then shortened by the time the animation took.
            if (!neededScrollAnimation.element) {
                neededScrollAnimation.element = delayAndCheck(
                    animationState,
                    stateRef,
                    currentOffset,
                    scroller,
                    offsetState,
                    50L - duration
                )
            }
        }
    }
}
