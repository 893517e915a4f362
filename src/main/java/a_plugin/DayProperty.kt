/*
 * Property reference for DateSelection.day that reads and writes by casting. A receiver that is
 * not a DateSelection throws ClassCastException.
 */
package a_plugin

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DayProperty : MutablePropertyReference1Impl(
    DateSelection::class.java,
    "day", "getDay()Ljava/lang/Integer;", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as DateSelection).day
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as DateSelection).day = value as Int?
    }
}
