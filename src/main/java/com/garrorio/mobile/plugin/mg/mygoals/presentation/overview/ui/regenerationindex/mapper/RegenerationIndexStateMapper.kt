/*
 * Maps the domain regeneration index to one of three UI states, or to null, by its state and
 * pending reason. Each state gets chart info with all three period lists prebuilt and the two-week
 * list shown, plus a meal logging hint whose target depends on whether the index is pending. Ready
 * states also turn computedAt into a weekly schedule for the next update or weeks since the last
 * one, and the review day; a missing or unparseable timestamp leaves those fields null or zero.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.mapper

import timber.log.Timber

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseRegenerationIndex
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseRegenerationTrendPoint
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseRegenerationPendingReason
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseRegenerationState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.MealLoggingHintUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexChartInfo
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexEntry
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexUiState

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException

private const val PENDING_TARGET_MEALS_COUNT = 10

private const val READY_TARGET_MEALS_COUNT = 5

private fun UseCaseRegenerationIndex.buildChartInfo(): RegenerationIndexChartInfo {
    val twoWeeks = this.twoWeeks.toRegenerationIndexEntries()
    val sixMonths = this.sixMonths.toRegenerationIndexEntries()
    val twelveMonths = this.twelveMonths.toRegenerationIndexEntries()
    // Starts on two weeks; the view model picks other periods from these same lists.
    return RegenerationIndexChartInfo(
        currentValue = this.value,
        selectedTimePeriod = TimePeriod.TWO_WEEKS,
        displayEntries = twoWeeks,
        zone = band?.toRegenerationZone(),
        twoWeeks = twoWeeks,
        sixMonths = sixMonths,
        twelveMonths = twelveMonths
    )
}

internal fun List<UseCaseRegenerationTrendPoint>.toRegenerationIndexEntries(): List<RegenerationIndexEntry> =
    mapNotNull { it.toRegenerationIndexEntry() }

// Trend points with an unparseable date are skipped
private fun UseCaseRegenerationTrendPoint.toRegenerationIndexEntry(): RegenerationIndexEntry? {
    val parsedDate = try {
        // Parses an ISO yyyy-MM-dd local date.
        LocalDate.parse(date)
    } catch (e: DateTimeParseException) {
        Timber.d(e, "Failed to parse RegenerationIndex trend point date='$date'")
        return null
    }
    return RegenerationIndexEntry(parsedDate, value)
}

internal fun UseCaseRegenerationIndex.toRegenerationIndexUiState(
    today: LocalDate = LocalDate.now(),
): RegenerationIndexUiState? {
    val mealTracker = MealLoggingHintUiState(
        cookedMealsCount = mealsConsumedThisWeek,
        targetMealsCount = if (state == UseCaseRegenerationState.PENDING) {
            PENDING_TARGET_MEALS_COUNT
        } else {
            READY_TARGET_MEALS_COUNT
        }
    )

    // Combinations not matched, such as pending with no reason or ready with insufficient data,
    // map to null, which the view model holds as no state.
    return when {
        state == UseCaseRegenerationState.PENDING &&
            pendingReason == UseCaseRegenerationPendingReason.INSUFFICIENT_DATA -> {
            RegenerationIndexUiState.InsufficientData(
                chartInfo = buildChartInfo(),
                mealLoggingHint = mealTracker
            )
        }
        state == UseCaseRegenerationState.READY && pendingReason == null -> {
            // Computed against the passed today, so a fixed date gives a repeatable schedule.
            val schedule = computedAt.toSchedule(today)
            RegenerationIndexUiState.Active(
                chartInfo = buildChartInfo(),
                nextUpdateInDays = schedule?.nextUpdateInDays,
                mealLoggingHint = mealTracker.copy(reviewDay = schedule?.reviewDay)
            )
        }
        state == UseCaseRegenerationState.READY &&
            pendingReason == UseCaseRegenerationPendingReason.FROZEN_NO_RECENT_LOGS -> {
            val schedule = computedAt.toSchedule(today)
            RegenerationIndexUiState.Frozen(
                chartInfo = buildChartInfo(),
                lastUpdateWeeks = schedule?.lastUpdateWeeks ?: 0,
                mealLoggingHint = mealTracker.copy(reviewDay = schedule?.reviewDay)
            )
        }
        else -> null
    }
}

/**
 * A null receiver returns before parsing; only parse errors are caught and logged.
 */
private fun String?.toSchedule(today: LocalDate): RegenerationSchedule? {
    if (this == null) return null
    return try {
        computeRegenerationSchedule(
            OffsetDateTime.parse(this).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate(),
            today
        )
    } catch (e: DateTimeParseException) {
        Timber.d(e, "Failed to parse RegenerationIndex computedAt='$this'")
        null
    }
}
