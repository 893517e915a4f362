/*
 * Adds a Brush factory for a three-colour diagonal gradient, with every stop given the same alpha.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

fun Brush.Companion.aiGradient(alpha: Float = 0.5f): Brush =
    linearGradient(
        listOf(
            Color(0xFFFAD400),
            Color(0xFF00AC46),
            Color(0xFF3782CD),
        ).map { it.copy(alpha = alpha) },
        start = Offset(0f, Float.POSITIVE_INFINITY),
        end = Offset(Float.POSITIVE_INFINITY, 0f),
    )
