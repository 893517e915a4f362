package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart

/** Represents a single plotted value placed onto a slot of [LineChart]. */
internal data class LineChartPoint(
    val slotIndex: Int,
    val value: Float,
)
