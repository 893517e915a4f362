/*
 * Picks one of four fallback drawables according to the smaller side of the enclosing box's
 * maximum constraints.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.placeholder

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_analysis_fallback_large
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_analysis_fallback_medium
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_analysis_fallback_small
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_analysis_fallback_supersmall

import org.jetbrains.compose.resources.painterResource

@Composable
fun BoxWithConstraintsScope.placeholderPainter(): Painter {
    // If one dimension is unbounded (Dp.Infinity), min returns the other one, so the bounded side
    // decides the result.
    val shortestSide = min(maxHeight, maxWidth)
    return painterResource(
        resource =
            when {
                shortestSide >= 300.dp -> Res.drawable.meal_analysis_fallback_large
                shortestSide >= 120.dp -> Res.drawable.meal_analysis_fallback_medium
                shortestSide >= 50.dp -> Res.drawable.meal_analysis_fallback_small
                else -> Res.drawable.meal_analysis_fallback_supersmall
            },
    )
}
