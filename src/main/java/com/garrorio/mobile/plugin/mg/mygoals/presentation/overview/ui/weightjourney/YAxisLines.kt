/*
 * Axis values; top and bottom default to the last and first value, or 0 when empty.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney

internal data class YAxisLines(
    val values: List<Float>,
    val topAxisValue: Float = values.lastOrNull() ?: 0f,
    val bottomAxisValue: Float = values.firstOrNull() ?: 0f
)
