/*
 * Holds one gauge arc's start and end angles in degrees, its color, and the cap drawn at its ends.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

data class GaugeSection(
    val startAngle: Float,
    val endAngle: Float,
    val color: Color = Color.LightGray,
    val cap: StrokeCap = StrokeCap.Butt,
)
