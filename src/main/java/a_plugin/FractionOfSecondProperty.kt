/*
 * Property reference object that reads and writes fractionOfSecond on a SecondsPickerState, so the
 * property can be passed around as a value.
 */
package a_plugin

import kotlin.jvm.internal.MutablePropertyReference1Impl

object FractionOfSecondProperty : MutablePropertyReference1Impl(
    SecondsPickerState::class.java, "fractionOfSecond",
    "getFractionOfSecond()Lkotlinx/datetime/internal/DecimalFraction;", 0
) {
    /**
     * Both accessors cast the receiver, so a receiver of another type fails with
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as SecondsPickerState).fractionOfSecond
    /**
     * A null value is accepted; a non-null value that is not a DecimalFraction fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SecondsPickerState).fractionOfSecond = value as DecimalFraction?
    }
}
