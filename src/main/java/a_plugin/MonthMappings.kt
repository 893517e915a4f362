/*
 * Maps each Month to the CalendarMonth entry at index value - 1; JANUARY maps to entries[0].
 */
package a_plugin

import java.time.Month

fun Month.getByMonth(): CalendarMonth {
    return CalendarMonth.entries[value - 1]
}
