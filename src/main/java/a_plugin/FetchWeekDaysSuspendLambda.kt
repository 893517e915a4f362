/*
 * Stores week-day data for every week spanning startDate to endDate. It lists each week start and
 * drops weeks whose days are all stored already, unless forceAll is set. For the remaining weeks
 * it fetches links and loads them concurrently on parallelDispatcher in the given scope. It then
 * saves the fetched days and calls markDaysEmpty for every day of those weeks.
 */
package a_plugin

import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.rx2.await

suspend fun MyDayRepository.fetchWeekDays(
    scope: CoroutineScope,
    startDate: LocalDate,
    endDate: LocalDate,
    forceAll: Boolean,
) {
    // Collect the start of every week up to the Sunday that closes the end date
    val weekRange = YearWeekUtils.toWeekStart(startDate) to YearWeekUtils.toDayOfWeek(endDate, DayOfWeek.SUNDAY)
    val requestedWeeks = ArrayList<LocalDate>()
    var cursor = YearWeekUtils.toWeekStart(weekRange.first)
    // The loop steps seven days from a week start. The inclusive comparison keeps the week that
    // holds the closing Sunday.
    while (!cursor.isAfter(weekRange.second)) {
        requestedWeeks.add(cursor)
        cursor = cursor.plusDays(7)
    }

    val assignedDates: Set<LocalDate> = dbDataSource.getStoredDates().await()

    val missingWeeks = if (forceAll) {
        requestedWeeks.map { ws -> DaysInWeek(ws, YearWeekUtils.range(ws, ws)) }
    } else {
        requestedWeeks.mapNotNull { ws ->
            val wDates = YearWeekUtils.range(ws, ws)
            // A week is refetched if even one of its days is missing from the stored dates.
            if (wDates.any { it !in assignedDates }) DaysInWeek(ws, wDates) else null
        }
    }

    if (missingWeeks.isNotEmpty()) {
        val weekStartDates = missingWeeks.map(DaysInWeek::start)
        val daysLinks: List<String> = fetchDaysLinks(weekStartDates)
        // Fetch each link in parallel
        val fetchedDates =
            daysLinks.map { link: String ->
                scope.async(parallelDispatcher) {
                    loadDaysFromLink(link)
                }
            }.awaitAll().flatten()

        val allDates = missingWeeks.flatMap(DaysInWeek::days)
        dbDataSource.saveDays(days = fetchedDates, fetchedDays = allDates).await()
        dbDataSource.markDaysEmpty(dates = allDates).await()
    }
}
