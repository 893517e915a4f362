package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart

/**
 * X-axis label with text and emphasis flag.
 *
 * @property text The label text
 * @property emphasized Whether to emphasize this label
 */
data class LineChartXAxisLabel(val text: String, val emphasized: Boolean = false)
