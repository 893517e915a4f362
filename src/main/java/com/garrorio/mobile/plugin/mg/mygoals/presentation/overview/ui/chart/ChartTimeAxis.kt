/*
 * Builds the chart's time axis. The day and month slot builders each make a list of consecutive
 * dates ending at the given last day or month, oldest first, and label every entry with a
 * localized weekday or month name. findSundayMondayBoundaryIndices separately marks where one week
 * ends and the next begins.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

internal fun dayChartDateSlots(lastDate: LocalDate, locale: Locale, count: Int = 14): List<ChartDateSlot.Day> =
    recentDateEntries(count, lastDate).map { date ->
        ChartDateSlot.Day(
            date = date,
            localizedText = date.dayOfWeek.getDisplayName(TextStyle.NARROW_STANDALONE, locale),
        )
    }

internal fun findSundayMondayBoundaryIndices(
    dates: List<LocalDate>
): Set<Int> = buildSet {
    // Returns the index of each Sunday that is followed by a Monday. For 14 days ending on a
    // Wednesday, that is {3, 10}. The loop stops one short of the end so dates[i + 1] stays in
    // range, and an empty or one-item list gives an empty set.
    for (i in 0 until dates.lastIndex) {
        if (
            dates[i].dayOfWeek == DayOfWeek.SUNDAY
            && dates[i + 1].dayOfWeek == DayOfWeek.MONDAY
        ) {
            add(i)
        }
    }
}

internal fun monthChartDateSlots(
    lastMonth: YearMonth,
    locale: Locale,
    count: Int,
    style: TextStyle,
): List<ChartDateSlot.Month> =
    recentYearMonthEntries(count, lastMonth).map { yearMonth ->
        ChartDateSlot.Month(
            yearMonth = yearMonth,
            localizedText = yearMonth.month.getDisplayName(style, locale),
        )
    }

private const val DefaultChartRecentDayCount = 14

private fun recentDateEntries(count: Int = DefaultChartRecentDayCount, lastDate: LocalDate): List<LocalDate> =
    buildList {
        // Counting offsets down keeps the list oldest to newest: count 3 with lastDate D gives
        // D-2, D-1, D. A count of zero or less gives an empty list.
        for (offset in (count - 1) downTo 0) {
            add(lastDate.minusDays(offset.toLong()))
        }
    }

private fun recentYearMonthEntries(count: Int, lastMonth: YearMonth): List<YearMonth> =
    buildList {
        for (offset in (count - 1) downTo 0) {
            add(lastMonth.minusMonths(offset.toLong()))
        }
    }
