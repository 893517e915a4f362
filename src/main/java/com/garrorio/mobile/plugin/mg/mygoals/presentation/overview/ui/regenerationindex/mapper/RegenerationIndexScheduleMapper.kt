/*
 * Derives weekly timing from the day the index was computed: days until that weekday comes round
 * again, whole weeks elapsed, and the latest date on or before today with that weekday.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.mapper

import java.time.LocalDate
import java.time.temporal.ChronoUnit

private const val DAYS_IN_WEEK = 7

internal fun computeRegenerationSchedule(
    computedAt: LocalDate,
    today: LocalDate = LocalDate.now()
): RegenerationSchedule {
    val createDay = computedAt.dayOfWeek.value
    val todayDay = today.dayOfWeek.value
    // ISO weekdays run 1..7; computed Monday (1) and today Thursday (4) give next update in
    // (1-4+7)%7=4 days and review (4-1+7)%7=3 days back, the Monday; the same weekday gives 0 for
    // both.
    val regenerationAnchorDay = (createDay - todayDay + DAYS_IN_WEEK) % DAYS_IN_WEEK
    val reviewDay = (todayDay - createDay + DAYS_IN_WEEK) % DAYS_IN_WEEK
    // A computedAt after today clamps to 0; 20 days gives 2 weeks.
    val daysSinceCreation = ChronoUnit.DAYS.between(computedAt, today).coerceAtLeast(0)
    val weeksSinceCreation = (daysSinceCreation / DAYS_IN_WEEK).toInt()
    val reviewDate = today.minusDays(reviewDay.toLong())
    return RegenerationSchedule(
        nextUpdateInDays = regenerationAnchorDay,
        lastUpdateWeeks = weeksSinceCreation,
        reviewDay = reviewDate
    )
}
