/*
 * Exposes a property reference to MonthNumberHolder.monthNumber as one shared value.
 */
package a_plugin

object MonthNumberProperty {
    val monthNumberProperty = MonthNumberHolder::monthNumber
}
