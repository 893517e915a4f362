package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart

/** Represents a single plotted value placed onto a slot of [LineChart]. */
data class LineChartPoint(
    val slotIndex: Int,
    val value: Float,
)
