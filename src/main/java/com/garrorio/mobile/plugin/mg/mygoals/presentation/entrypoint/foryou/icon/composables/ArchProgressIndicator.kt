/*
 * Draws an arch-shaped gauge on a Canvas: a full 240-degree track in one color, then an overlay
 * arc in a second color whose sweep scales with progress clamped to 0..1. Both arcs share the same
 * inset bounds and round caps, so the overlay lies exactly on the track. The arc is sized from the
 * canvas's smaller dimension, so a non-square modifier yields a square arc anchored at the
 * top-left.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables

import a_plugin.AppTheme
import a_plugin.dimenDp
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.evromex.R
import kotlin.ranges.coerceIn

@Composable
fun ArchProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = Color.LightGray,
    secondaryColor: Color = Color.DarkGray,
    strokeWidth: Dp = dimenDp(R.dimen.spacing_0_75s)
) {
    // Out-of-range input is clamped before drawing, e.g. 1.3 gives a sweep of 240 and -0.2 gives a
    // sweep of 0.
    val clampedProgress = progress.coerceIn(0f, 1f)

    Canvas(modifier = modifier) {
        val strokePx = strokeWidth.toPx()
        // the arc is inset by half the stroke so the stroke stays inside the canvas
        val arcExtent = size.minDimension - strokePx
        // For example, a 6 px stroke on a 112 px canvas gives an extent of 106 and a top-left of
        // (3, 3), so the stroke's outer edge reaches exactly 0 and 112.
        val topLeft = Offset(strokePx / 2f, strokePx / 2f)
        // Angles run clockwise from 3 o'clock: starting at 150 and sweeping 240 ends at 30,
        // leaving a 120-degree opening at the bottom; progress 0.5 sweeps 120 and stops at the
        // top.
        val arcSize = Size(arcExtent, arcExtent)

        // full arch background
        drawArc(
            color = color,
            startAngle = 150f,
            sweepAngle = 240f,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = Stroke(width = strokePx, cap = StrokeCap.Round)
        )

        // variable progress arc
        drawArc(
            color = secondaryColor,
            startAngle = 150f,
            sweepAngle = 240f * clampedProgress,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = Stroke(width = strokePx, cap = StrokeCap.Round)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewArchProgressIndicator() {
    // At 0.8 the overlay sweeps 192 of the 240 degrees.
    val progress = 0.8f

    AppTheme {
        ArchProgressIndicator(
            progress = progress,
            modifier = Modifier
                .size(112.dp)
        )
    }
}
