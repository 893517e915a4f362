/*
 * Packs several unrelated one-argument callbacks into one class, picking the behavior by kind and
 * casting lambda0, lambda1 and the invoke argument to the types that branch expects. Kind 0 draws
 * the content, then a shape shifted by f and rotated 45 degrees. Kind 1 advances a scroll by an
 * animation's value clamped to f. Kinds 2 and 3 place a Placeable at a horizontal offset. Kind 4,
 * set by the FrameAnimationState constructor, steps a frame animation and reports the change in
 * value. Each kind must be paired with matching constructor arguments, or the casts throw
 * ClassCastException.
 */
package a_plugin

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong

public class SwitchedFunction : Function1<Any?, Unit> {
    public val kind: Int
    public val f: Float
    public val lambda0: Any?
    public val lambda1: Any?

    public constructor(f: Float, lambda0: Any?, lambda1: Any?, kind: Int) {
        this.kind = kind
        this.f = f
        this.lambda0 = lambda0
        this.lambda1 = lambda1
    }

    /**
     * Always selects kind 4, the frame-animation branch, which treats lambda1 as a callback taking
     * a Float.
     */
    public constructor(lambda0: FrameAnimationState, f: Float, lambda1: Function1<*, *>) {
        this.kind = 4
        this.lambda0 = lambda0
        this.f = f
        this.lambda1 = lambda1
    }

    public constructor(lambda0: Placeable, lambda1: Any?, f: Float, kind: Int) {
        this.kind = kind
        this.lambda0 = lambda0
        this.lambda1 = lambda1
        this.f = f
    }

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val shape = lambda0 as ShapeSpec
                val style = lambda1 as ShapeStyle
                val scope = p0 as ContentDrawScope
                scope.drawContent()
                scope.withTransform({
                    translate(f, 0.0f)
                    rotate(45.0f, Offset.Zero)
                }) {
                    Drawing.drawShape(this, shape, style)
                }
            }

            1 -> {
                val scrolled = lambda0 as Ref.FloatRef
                val scrollScope = lambda1 as ScrollingScope
                val animation = p0 as AnimationRun
                // The animation value is clamped toward f. With f = 100 and a value of 130, p1 is
                // 100. With f = -50 and a value of -80, p1 is -50. When f is 0, p1 stays 0.
                var p1 = 0.0f
                if (f > 0.0f) {
                    p1 = (animation.valueState.value as Number).toFloat().coerceAtMost(f)
                } else if (f < 0.0f) {
                    p1 = (animation.valueState.value as Number).toFloat().coerceAtLeast(f)
                }
                // scrolled holds the running total, so only the part not yet applied is scrolled;
                // p1 = 40 after scrolled = 25 gives p2 = 15.
                val p2 = p1 - scrolled.element
                // Cancels when the scroll consumed less than it was asked to, or when the value
                // was clamped, meaning the limit f was reached.
                if (p2 != scrollScope.scrollBy(p2) || p1 != (animation.valueState.value as Number).toFloat()) {
                    animation.cancelAnimation()
                }
                // Adds the requested amount rather than the consumed one, so the next frame's
                // delta is measured from p1.
                scrolled.element += p2
            }

            2 -> {
                val placeable = lambda0 as Placeable
                val measureScope = lambda1 as MeasureScope
                val placementScope = p0 as Placeable.PlacementScope
                // f is read as a Dp and rounded to whole pixels using the measure scope's density.
                val offsetPx = with(measureScope) { Dp(f).roundToPx() }
                with(placementScope) {
                    placeable.place(offsetPx, 0)
                }
            }

            3 -> {
                val placeable = lambda0 as Placeable
                val node = lambda1 as OffsetAnimationNode
                val placementScope = p0 as Placeable.PlacementScope
                val animation = node.animation
                // Uses the running animation's current value when there is one, and falls back to
                // f otherwise; toInt truncates toward zero.
                val p2 = (if (animation != null) (animation.currentValue() as Number).toFloat() else f).toInt()
                with(placementScope) {
                    // Unlike place in kind 2, placeRelative mirrors the x offset in right-to-left
                    // layouts.
                    placeable.placeRelative(p2, 0)
                }
            }

            else -> {
                val state = lambda0 as FrameAnimationState
                @Suppress("UNCHECKED_CAST")
                val onDelta = lambda1 as (Float) -> Any?
                val frameTime = p0 as Long
                // Long.MIN_VALUE marks that no frame has been seen yet, so the first frame gives
                // an elapsed time of 0.
                if (state.lastFrameTimeNanos == Long.MIN_VALUE) {
                    state.lastFrameTimeNanos = frameTime
                }
                val initial = FloatVector(state.value)
                // When f is 0, the spec is evaluated at its full duration. Otherwise the elapsed
                // nanoseconds are divided by f, so f scales playback speed; 16000000 ns with f = 2
                // gives 8000000.
                val playTime = if (f == 0.0f) {
                    state.spec.durationNanos(FloatVector(state.value), FrameAnimationState.target, state.velocity)
                } else {
                    ((frameTime - state.lastFrameTimeNanos) / f).roundToLong()
                }
                val spec = state.spec
                val target = FrameAnimationState.target
                // Each frame restarts the spec from the current value and velocity and evaluates
                // it at the time elapsed since the last frame.
                val newValue = (spec.valueAt(playTime, initial, target, state.velocity) as FloatVector).value
                state.velocity = state.spec.velocityAt(playTime, initial, target, state.velocity) as FloatVector
                state.lastFrameTimeNanos = frameTime
                // Delta is the old value minus the new one, so moving from 10 to 7 reports 3 to
                // the callback.
                val delta = state.value - newValue
                state.value = newValue
                onDelta(delta)
            }
        }
    }
}
