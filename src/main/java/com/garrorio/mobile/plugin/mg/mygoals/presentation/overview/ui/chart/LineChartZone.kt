package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart

import androidx.compose.ui.graphics.Color

/**
 * Highlighted value range of the line chart.
 *
 * @property fromValue The start value for the highlighted range
 * @property toValue The end value for the highlighted range
 * @property color The color to use for the highlighted area
 */
data class LineChartZone(val fromValue: Float, val toValue: Float, val color: Color)
