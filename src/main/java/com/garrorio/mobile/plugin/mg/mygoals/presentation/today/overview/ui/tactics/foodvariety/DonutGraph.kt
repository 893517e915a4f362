/*
 * Draws a progress ring on a Canvas. A full circle in the muted track colour goes down first, then
 * an accent arc starts at twelve o'clock and runs clockwise, its sweep being done's share of
 * total.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.foodvariety

import a_plugin.AppTheme
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * A ring filled clockwise from the top by the share of [done] in [total]; an empty total leaves
 * only the track.
 */
@Composable
fun DonutGraph(modifier: Modifier, total: Int, done: Int) {
    val track = AppTheme.colors.surface.muted
    val fill = AppTheme.colors.content.accent
    Canvas(modifier = modifier) {
        val stroke = Stroke(width = 6.dp.toPx(), cap = StrokeCap.Round)
        val inset = stroke.width / 2
        // The stroke is centred on the arc's edge, so the arc box is one stroke width smaller and
        // offset by half a width, keeping the ring inside the canvas.
        val arcSize = androidx.compose.ui.geometry.Size(size.width - stroke.width, size.height - stroke.width)
        val topLeft = androidx.compose.ui.geometry.Offset(inset, inset)
        drawArc(track, 0f, 360f, false, topLeft, arcSize, style = stroke)
        if (total > 0 && done > 0) {
            // done is capped at total, so the sweep never passes a full circle. For example, 3 of
            // 4 sweeps 270 degrees from -90 (the top), and 9 of 4 sweeps 360.
            drawArc(fill, -90f, 360f * done.coerceAtMost(total) / total, false, topLeft, arcSize, style = stroke)
        }
    }
}
