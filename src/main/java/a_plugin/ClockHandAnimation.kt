/*
 * Runs one of two suspending actions, picked by the kind each constructor fixes. Kind 0 snaps a
 * WheelPickerState's hour or minute angle to its tick, passes the value to the controller and then
 * animates or snaps the hand. Kind 1 stores an entry, angle and index in an EventSource and clears
 * its loading flag.
 */
package a_plugin

class ClockHandAnimation : suspend () -> Any? {
    val kind: Int
    val target: Any
    val angle: Float
    val animate: Boolean
    val value: Any
    val index: Int

    constructor(state: WheelPickerState, angle: Float, animate: Boolean, spec: MotionSpec) {
        kind = 0
        target = state
        this.angle = angle
        this.animate = animate
        value = spec
        index = 0
    }

    constructor(source: EventSource, entry: EventEntry, angle: Float, index: Int, animate: Boolean) {
        kind = 1
        target = source
        value = entry
        this.angle = angle
        this.index = index
        this.animate = animate
    }

    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state = target as WheelPickerState
                val controller = state.source
                // Snaps the angle to the nearest of 12 hour or 60 minute ticks
                if (controller.selectionMode() == 0) {
                    val offset = 0.2617994f + 1.5707963267948966
                    val step = 0.5235988f.toDouble()
                    // Example: angle 0 gives (0 + 1.8326) / 0.5236 = 3.5, truncated to tick 3, so
                    // hourAngle becomes 3 × 0.5236.
                    state.hourAngle = ((angle + offset) / step).toInt() % 12 % 12 * 0.5235988f
                    // The hour is recomputed from the stored hourAngle, and 12 is added when
                    // androidx.compose.material3.v2.w(state) returns true.
                    controller.setHour(
                        ((state.hourAngle + offset) / step).toInt() % 12 % 12 +
                            if (androidx.compose.material3.v2.w(state)) 12 else 0,
                    )
                } else {
                    val offset = 0.05235988f + 1.5707963267948966
                    val step = 0.10471976f.toDouble()
                    // Example: angle 0 gives (0 + 1.6232) / 0.1047 = 15.5, truncated to minute 15.
                    state.minuteAngle = ((angle + offset) / step).toInt() % 60 * 0.10471976f
                    controller.setMinute(((state.minuteAngle + offset) / step).toInt() % 60)
                }
                if (animate) {
                    val shifted = angle + 1.5707964f
                    // A negative shifted angle gets one full turn added, so -2 becomes about 5.854
                    // before animationTarget maps it.
                    val targetAngle = state.animationTarget(if (shifted < 0.0f) shifted + 6.2831855f else shifted)
                    return state.handAngle.animateTo(targetAngle, value as MotionSpec)
                }
                val shifted = angle + 1.5707964f
                state.handAngle.snapTo(if (shifted < 0.0f) shifted + 6.2831855f else shifted)
                return Unit
            }

            else -> {
                val m = target as EventSource
                m.selectedEntry.value = value as EventEntry
                m.updateAngle(angle)
                m.updateIndex(index)
                m.loading.value = false
                // Within this branch, only an animated update resets lastUpdate to Long.MIN_VALUE.
                if (animate) {
                    m.lastUpdate.value = Long.MIN_VALUE
                }
                return Unit
            }
        }
    }
}
