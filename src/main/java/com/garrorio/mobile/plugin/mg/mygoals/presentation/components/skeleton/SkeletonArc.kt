package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Arc-shaped skeleton outline with rounded ends.
 */
class SkeletonArc(
    private val startAngle: Float = 150f,
    private val sweepAngle: Float = 240f
) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        return Outline.Generic(createPath(size))
    }

    fun createPath(size: Size): Path {
        // Stroke is 16% of the smaller side. For 100x80: strokeWidth 12.8, r 6.4, radius 33.6, and
        // the outer edge at 40 exactly fits the height.
        val strokeWidth = size.minDimension * 0.16f
        // Half of the stroke width, also the radius of the rounded ends
        val r = strokeWidth / 2f
        val cx = size.width / 2f
        val cy = size.height / 2f
        val center = Offset(cx, cy)

        // Center-line radius, inset so the stroke stays inside the bounds
        val radius = (size.minDimension - strokeWidth) / 2f
        val bl = Path()

        // Degrees, clockwise from the positive x axis on the y-down canvas. Defaults end at 390,
        // i.e. 30°, leaving a 120° gap at the bottom.
        val endAngle = startAngle + sweepAngle

        // Draw outer arc
        bl.arcTo(
            Rect(center, radius + r),
            startAngleDegrees = startAngle,
            sweepAngleDegrees = sweepAngle,
            forceMoveTo = true
        )
        // Rounded cap at the end of the arc
        val innerEndPoint = pointOnArc(center, radius, endAngle)
        // Semicircle around the center-line end point, from the outer edge to the inner edge, so
        // the path continues without a straight jump.
        bl.arcTo(
            Rect(innerEndPoint, r),
            startAngleDegrees = endAngle,
            sweepAngleDegrees = 180f,
            forceMoveTo = false
        )
        // Draw inner arc (reversed direction)
        bl.arcTo(
            Rect(center, radius - r),
            startAngleDegrees = endAngle,
            sweepAngleDegrees = -sweepAngle,
            forceMoveTo = false
        )
        // Rounded cap back at the start of the arc
        val innerStartPoint = pointOnArc(center, radius, startAngle)
        // Starting at startAngle + 180 places this cap on the inner edge; it ends on the outer
        // arc's start point, so close() adds no visible segment.
        bl.arcTo(
            Rect(innerStartPoint, r),
            startAngleDegrees = startAngle + 180f,
            sweepAngleDegrees = 180f,
            forceMoveTo = false
        )
        bl.close()
        return bl
    }

    /**
     * Positive angles turn clockwise because y grows downward, matching arcTo.
     */
    private fun pointOnArc(center: Offset, radius: Float, degrees: Float): Offset {
        val x = cos(toRadian(degrees)) * radius + center.x
        val y = radius * sin(toRadian(degrees)) + center.y
        return Offset(x, y)
    }

    private fun toRadian(degrees: Float): Float = degrees * (PI.toFloat() / 180f)
}
