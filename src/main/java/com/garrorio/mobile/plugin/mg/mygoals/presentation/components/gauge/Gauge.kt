/*
 * Draws a circular gauge of colored arcs with optional needles on a Canvas. Each section is
 * stroked as an arc on a square inset by half the stroke width, and sections are drawn in list
 * order, so later ones paint over earlier ones. One needle path is built pointing up from the
 * origin; each needle then moves it to the circle's center and turns it to its angle.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.UiUtils

@Composable
fun Gauge(
    modifier: Modifier = Modifier,
    sections: List<GaugeSection>,
    needles: List<GaugeNeedle> = emptyList(),
    size: Dp = 128.dp,
    strokeWidth: Dp = 24.dp,
) {
    // The arc diameter is measured at the stroke's centerline, so the outer edge of the stroke
    // meets the box: with the defaults, 128dp - 24dp gives a 104dp diameter starting at 12dp.
    val canvasSize = UiUtils.dp2px(size - strokeWidth)
    val strokeWidthPx = UiUtils.dp2px(strokeWidth)
    val topLeft = Offset(strokeWidthPx / 2, strokeWidthPx / 2)
    // The needle is as long as the arc radius, so its tip ends on the stroke's centerline.
    val needleLength = canvasSize / 2
    val canvasCenter = Offset(topLeft.x + needleLength, topLeft.y + needleLength)
    // This is half the needle's base width and also the radius of its rounded base.
    val tipWidth = UiUtils.dp2px(dimensionResource(R.dimen.radius_0_75r))

    Box(modifier = modifier.size(size)) {
        Canvas(modifier = Modifier) {
            sections.forEach {
                drawArc(
                    color = it.color,
                    startAngle = it.startAngle,
                    sweepAngle = it.endAngle - it.startAngle,
                    useCenter = false,
                    topLeft = topLeft,
                    size = Size(canvasSize, canvasSize),
                    style = Stroke(width = strokeWidthPx, cap = it.cap),
                )
            }

            // Needle pointing up from the origin, with a rounded base
            val arrowShape = Path().apply {
                moveTo(-tipWidth, 0f)
                lineTo(0f, -needleLength)
                lineTo(tipWidth, 0f)
                val arrow = Offset(-tipWidth, -tipWidth)
                val arrowSize = Size(tipWidth * 2, tipWidth * 2)
                // With y pointing down, sweeping 0 to 180 degrees traces the lower half-circle
                // around the origin, which rounds the base below the pivot.
                addArc(Rect(arrow, arrowSize), 0f, 180f)
                close()
            }

            needles.forEach {
                translate(canvasCenter.x, canvasCenter.y) {
                    // The path points up, which is -90 degrees in arc angles, so adding 90 aims
                    // the tip at the needle's angle. For example, 270 becomes 360 and the needle
                    // points straight up.
                    rotate(it.angle + 90f) {
                        drawPath(
                            path = arrowShape,
                            color = it.color,
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun GaugePreview() {
    // The grey top half is drawn first as a track, and the green and red parts then paint over it.
    val sections = listOf(
        GaugeSection(startAngle = 180f, endAngle = 360f, Color.LightGray),
        GaugeSection(startAngle = 180f, endAngle = 240f, Color.Green),
        GaugeSection(startAngle = 240f, endAngle = 300f, Color.Red),
    )
    val needles = listOf(GaugeNeedle(angle = 270f))
    Gauge(sections = sections, needles = needles, size = 200.dp)
}
