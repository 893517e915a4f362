/*
 * Holds a gauge needle's angle in degrees and its fill color.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge

import androidx.compose.ui.graphics.Color

data class GaugeNeedle(
    val angle: Float,
    val color: Color = Color.Black,
)
