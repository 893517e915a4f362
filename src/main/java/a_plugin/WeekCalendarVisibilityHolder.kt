/*
 * Holds one CalendarVisibleRepository reference and adds no behaviour of its own.
 */
package a_plugin

class WeekCalendarVisibilityHolder(
    val myWeekCalendarVisibleRepository: CalendarVisibleRepository
)
