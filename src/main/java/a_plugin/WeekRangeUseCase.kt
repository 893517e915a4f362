/*
 * Turns a date into the bounds of its calendar week and loads that week's entries on the
 * repository's io dispatcher as a Single.
 */
package a_plugin

import java.util.Calendar
import java.util.Date

class WeekRangeUseCase(val repository: CalendarRepository) {

    fun fetchWeek(refresh: Boolean, date: Date): RxSingleCreate {
        val startCal = CalendarUtils.calendarOf(CalendarInitializer(date, 7))
        CalendarUtils.setStartOfDay(startCal)
        // Moves to the week's first day as set by the calendar's firstDayOfWeek, after
        // setStartOfDay.
        startCal.set(Calendar.DAY_OF_WEEK, startCal.firstDayOfWeek)
        val startDateFormatted = startCal.time

        CalendarUtils.setEndOfDay(startCal)
        startCal.set(Calendar.DAY_OF_WEEK, startCal.firstDayOfWeek)
        // Resetting to the first day and adding 6 gives the week's last day at end of day; with a
        // Monday start, a Wednesday yields Monday through Sunday.
        startCal.add(Calendar.DAY_OF_WEEK, 6)
        val endDateFormatted = startCal.time

        val calendarRepository = repository as CalendarRepositoryImpl
        // The refresh flag is passed to WeekEntriesLoader with both bounds; the repository must be
        // CalendarRepositoryImpl.
        return RxSingles.fromSuspend(
            (calendarRepository.dispatchers as AppDispatchers).io,
            WeekEntriesLoader(calendarRepository, startDateFormatted, endDateFormatted, refresh, null),
        )
    }
}
