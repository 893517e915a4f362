/*
 * Builds the fixed set of regeneration index states shared by the demo screen and the preview
 * provider. The set holds four Active states with different zones and time periods, one
 * InsufficientData state and one Frozen state. Chart entries come from helpers that turn a list of
 * scores, oldest first, into dated entries that end at or near today.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.MealLoggingHintUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexChartInfo
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexEntry
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationZone
import java.time.LocalDate
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

/**
 * sequenceOf evaluates its arguments once, when this top-level property is initialized. Every
 * LocalDate.now() call inside, including the ones in the helpers, is therefore fixed at that
 * moment, and each iteration yields the same objects. In every Active and Frozen state,
 * currentValue equals the last score passed to the entry helper, for example 74 for 55, 61, 68,
 * 74. The Frozen state's hint takes a third argument, a date four days after that moment.
 */
val regenerationIndexDemoData: Sequence<RegenerationIndexUiState> = sequenceOf(
    RegenerationIndexUiState.Active(
        chartInfo = RegenerationIndexChartInfo(
            currentValue = 74,
            selectedTimePeriod = TimePeriod.TWO_WEEKS,
            displayEntries = twoWeeksEntries(listOf(55, 61, 68, 74)),
            zone = RegenerationZone.REGENERATING,
        ),
        5,
        MealLoggingHintUiState(0, 5),
    ),
    RegenerationIndexUiState.Active(
        chartInfo = RegenerationIndexChartInfo(
            currentValue = 88,
            selectedTimePeriod = TimePeriod.TWO_WEEKS,
            displayEntries = twoWeeksEntries(listOf(88)),
            zone = RegenerationZone.RENEWAL,
        ),
        0,
        MealLoggingHintUiState(2, 5),
    ),
    RegenerationIndexUiState.Active(
        chartInfo = RegenerationIndexChartInfo(
            currentValue = 45,
            selectedTimePeriod = TimePeriod.TWELVE_MONTHS,
            displayEntries = twelveMonthsEntries(listOf(51, 50, 49, 49, 48, 48, 47, 47, 46, 46, 45, 45)),
            zone = RegenerationZone.RECOVERING,
        ),
        1,
        MealLoggingHintUiState(7, 5),
    ),
    RegenerationIndexUiState.Active(
        chartInfo = RegenerationIndexChartInfo(
            currentValue = 18,
            selectedTimePeriod = TimePeriod.SIX_MONTHS,
            displayEntries = monthlyEntries(listOf(32, 28, 25, 22, 20, 18)),
            zone = RegenerationZone.DEPLETING,
        ),
        7,
        MealLoggingHintUiState(5, 5),
    ),
    RegenerationIndexUiState.InsufficientData(
        mealLoggingHint = MealLoggingHintUiState(3, 10),
    ),
    RegenerationIndexUiState.Frozen(
        chartInfo = RegenerationIndexChartInfo(
            currentValue = 45,
            selectedTimePeriod = TimePeriod.TWO_WEEKS,
            displayEntries = twoWeeksEntries(listOf(45)),
            zone = RegenerationZone.RECOVERING,
        ),
        3,
        MealLoggingHintUiState(1, 5, LocalDate.now().plusDays(4)),
    ),
)

/**
 * Assigns one month per score, counting back from today so that the last score lands on today. For
 * three scores, index 0 gets today minus two months, index 1 today minus one month and index 2
 * today. An empty list gives an empty result.
 */
private fun monthlyEntries(snapshots: List<Int>): List<RegenerationIndexEntry> {
    val now = LocalDate.now()
    return snapshots.mapIndexed { index, score ->
        RegenerationIndexEntry(
            date = now.minusMonths((snapshots.size - 1 - index).toLong()),
            value = score,
        )
    }
}

/**
 * Spaces entries a month apart in the same way; with the twelve demo scores, the first entry falls
 * eleven months before today and the last falls on today.
 */
private fun twelveMonthsEntries(snapshots: List<Int>): List<RegenerationIndexEntry> {
    val now = LocalDate.now()

    return snapshots.mapIndexed { index, score ->
        RegenerationIndexEntry(
            date = now.minusMonths((snapshots.size - 1 - index).toLong()),
            value = score,
        )
    }
}

/**
 * Spaces entries one week apart, with the newest entry two days before today rather than on today.
 */
private fun twoWeeksEntries(snapshots: List<Int>): List<RegenerationIndexEntry> {
    val now = LocalDate.now()
    // Anchor date for the newest entry. For 55, 61, 68, 74 the dates are the anchor minus 3, 2, 1
    // and 0 weeks, so 74 sits two days back and 55 sits twenty-three days back.
    val sliceSnapshot = now.minusDays(2)
    return snapshots.mapIndexed { index, score ->
        RegenerationIndexEntry(
            date = sliceSnapshot.minusWeeks((snapshots.size - 1 - index).toLong()),
            value = score,
        )
    }
}
