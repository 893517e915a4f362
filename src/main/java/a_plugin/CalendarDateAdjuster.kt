/*
 * Points a Calendar at the stored date and, depending on the operation code, either leaves it
 * there or also moves it. After MiscUtils2.setStartOfDay, code 1 moves it a week ahead, code 2 a
 * week back, and code 3 to the first day of its week. Codes 0, 4 to 8 and any other value only set
 * the date.
 */
package a_plugin

import java.util.Calendar
import java.util.Date
import kotlin.Unit
import kotlin.jvm.functions.Function1

class CalendarDateAdjuster(private val date: Date, private val operation: Int) : Function1<Calendar, Unit> {
    override fun invoke(cal: Calendar) {
        when (operation) {
            0 -> {
                val it = cal.apply { time = date }
            }
            1 -> {
                val it = cal.apply { time = date }
                MiscUtils2.setStartOfDay(it)
                // A lenient Calendar rolls an out-of-range day of year into the next year. For
                // example, day 362 of a 365-day year plus 7 gives 369, which resolves to day 4 of
                // the following year.
                it.set(Calendar.DAY_OF_YEAR, it.get(Calendar.DAY_OF_YEAR) + 7)
            }
            2 -> {
                val it = cal.apply { time = date }
                MiscUtils2.setStartOfDay(it)
                it.set(Calendar.DAY_OF_YEAR, it.get(Calendar.DAY_OF_YEAR) - 7)
            }
            3 -> {
                val it = cal.apply { time = date }
                MiscUtils2.setStartOfDay(it)
                // firstDayOfWeek depends on the calendar's locale, so the day this lands on
                // differs between locales where the week starts on Sunday and those where it
                // starts on Monday.
                it.set(Calendar.DAY_OF_WEEK, it.firstDayOfWeek)
            }
            4 -> {
                val it = cal.apply { time = date }
            }
            5 -> {
                val it = cal.apply { time = date }
            }
            6 -> {
                val it = cal.apply { time = date }
            }
            7 -> {
                val it = cal.apply { time = date }
            }
            8 -> {
                val it = cal.apply { time = date }
            }
            else -> {
                val it = cal.apply { time = date }
            }
        }
    }
}
