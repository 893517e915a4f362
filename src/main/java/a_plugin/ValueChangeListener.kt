/*
 * Passes each pair of range values to a SwipeRangeAnimator and stores the first value in a shared
 * FloatRef.
 */
package a_plugin

import kotlin.jvm.internal.Ref.FloatRef

class ValueChangeListener(
    private val target: ValueHolder2,
    private val lastValue: FloatRef,
    private val arg: Int
): (Float, Float) -> Unit {
    override fun invoke(v0: Float, v1: Float) {
        when (arg) {
            0 -> {
                target as SwipeRangeAnimator
                target.updateRange(v0, v1)
                // The FloatRef is shared with whoever built this listener, so they can read the
                // latest start value after each call.
                lastValue.element = v0
            }
            else -> {
                target as SwipeRangeAnimator
                target.updateRange(v0, v1)
                lastValue.element = v0
            }
        }
    }
}
