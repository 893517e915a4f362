/*
 * Snapshot for the weight chart: all three period lists are kept side by side, and displayEntries
 * holds whichever one selectedTimePeriod names.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod

data class WeightJourneyUiState(
    val chartInfo: WeightChartInfo? = null,
    val selectedTimePeriod: TimePeriod = TimePeriod.SIX_MONTHS,
    val displayEntries: List<WeightEntry> = emptyList(),
    val sixMonths: List<WeightEntry> = emptyList(),
    val twelveMonths: List<WeightEntry> = emptyList(),
    val twoWeeks: List<WeightEntry> = emptyList()
)
