/*
 * Holds a single CalendarVisibleRepository, exposed as a read-only property.
 */
package a_plugin

class WeekCalendarVisibleHolder(
    val myWeekCalendarVisibleRepository: CalendarVisibleRepository,
)
