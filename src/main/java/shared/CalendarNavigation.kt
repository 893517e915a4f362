package shared

/** A screen that shows the planner's calendar when asked. */
interface CalendarNavigation {
    fun showCalendar()
}
