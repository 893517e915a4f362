/*
 * Wraps a clock state, delegating time and selection to it while keeping dial angles in radians
 * and an animatable that follows the selected hand. Setting the hour or minute recomputes the
 * matching angle and resets the animatable when that hand is selected.
 */
package a_plugin

class WheelPickerState(
    val source: ClockState,
    val fling: ValueBox = ValueBox(),
) : ClockState by source {

    val angleState: ValueHolder = androidx.compose.runtime.a.h(ColorTokens(0f))
    /**
     * Thirty degrees per hour, offset a quarter turn back, so hour 3 gives 0 and hour 12 gives
     * -π/2.
     */
    var angle: Float = (source.hour() % 12) * 0.5235988f - 1.5707964f

    /**
     * Six degrees per minute with the same offset, so minute 15 gives 0.
     */
    var verticalAngle: Float = source.minute() * 0.10471976f - 1.5707964f

    var angleAnimatable: Animatable2<Float, *> = AnimatableFactory.create(angle)

    val mutator = MutatorMutex()

    override fun hour() = source.hour()

    override fun minute() = source.minute()

    override fun setHour(value: Int) {
        angle = (value % 12) * 0.5235988f - 1.5707964f
        source.setHour(value)
        if (source.selection() == 0)
            angleAnimatable = AnimatableFactory.create(angle)
    }

    override fun setMinute(value: Int) {
        verticalAngle = value * 0.10471976f - 1.5707964f
        source.setMinute(value)
        if (source.selection() == DialSelection.MINUTE)
            angleAnimatable = AnimatableFactory.create(verticalAngle)
        // Writes the current minute back without recording state reads.
        val previous = StateSnapshot.current()
        val observer = previous?.readObserver()
        val entered = StateSnapshot.enterNonObservable(previous)
        // The finally block restores the previous snapshot and observer even if setMinute throws.
        try {
            source.setMinute(source.minute())
        } finally {
            StateSnapshot.restoreNonObservable(previous, entered, observer)
        }
    }

    override fun setSelection(value: Int) {
        source.setSelection(value)
    }

    override fun selection() = source.selection()

    override fun isAnimating() = source.isAnimating()

    fun getAngleDelta(targetAngle: Float): Float {
        // Wraps the difference into (-π, π] and returns the target shifted by whole turns to the
        // one nearest the current value; current 0.1 and target 6.2 give about -0.083.
        var f2 = angleAnimatable.getValue() - targetAngle
        while (f2 > 3.1415927f) f2 -= 6.2831855f
        while (f2 <= -3.1415927f) f2 += 6.2831855f
        return angleAnimatable.getValue() - f2
    }

    companion object {
        @JvmStatic
        fun normalizeAngle(f: Float): Float {
            // Computed in double so the result lies in [0, 2π); -1 becomes about 5.283.
            val a = f % 6.283185307179586
            return if (a < 0) {
                (a + 6.283185307179586).toFloat()
            } else {
                a.toFloat()
            }
        }
    }

    fun getCurrentOffset(): Float = (angleState.getValue() as ColorTokens).value

    suspend fun animateDragTo(targetAngle: Float, animationSpec: AnimationSpec3, snap: Boolean) {
        fling.value = false
        mutator.mutate(CoroutineOwner.UserInput, AngleAnimationLambda(this, targetAngle, snap, animationSpec, null))
    }
}
