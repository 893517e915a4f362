package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart

/**
 * Represents a labeled guide on the Y axis of [LineChart], placed at [value] and showing [label].
 */
data class LineChartAxisTick(
    val value: Float,
    val label: String,
)
