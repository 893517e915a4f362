/*
 * Holds the regeneration index chart state: the current value and its zone, the selected period,
 * the entries on display, and separate entry lists for two weeks, six months and twelve months.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod

/**
 * With no arguments, the chart starts on the two-week period, with every list empty and a null
 * value and zone.
 */
data class RegenerationIndexChartInfo(
    val currentValue: Int? = null,
    val selectedTimePeriod: TimePeriod = TimePeriod.TWO_WEEKS,
    val displayEntries: List<RegenerationIndexEntry> = emptyList(),
    val zone: RegenerationZone? = null,
    val twoWeeks: List<RegenerationIndexEntry> = emptyList(),
    val sixMonths: List<RegenerationIndexEntry> = emptyList(),
    val twelveMonths: List<RegenerationIndexEntry> = emptyList()
)
