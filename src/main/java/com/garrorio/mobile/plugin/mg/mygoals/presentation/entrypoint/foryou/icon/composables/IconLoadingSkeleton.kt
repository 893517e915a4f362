/*
 * Draws a round loading placeholder for the icon: a circle filled with the secondary background
 * colour, sized by a dimension resource. An inner box fills that circle and passes the skeleton
 * modifier a custom shape. The shape's outline joins a 36dp arc path from SkeletonArc with a 16dp
 * dot at the centre. A preview shows it inside AppTheme on a black background.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonArc
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton
import a_plugin.AppTheme

@Composable
fun IconLoadingSkeleton(modifier: Modifier = Modifier) {
    val outerCircleSize = dimensionResource(id = R.dimen.spacing_5s)
    val shape = CircleShape
    // The caller's modifier comes first, so anything it sets is applied before the fixed size and
    // circular background.
    val borderModifier = modifier
        .size(outerCircleSize)
        .background(AppTheme.colors.background.secondary, shape)

    Box(modifier = borderModifier, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier.fillMaxSize().skeleton(
                true,
                object : Shape {
                    // Compose calls this with the inner box's size in pixels, so every measurement
                    // here is in pixels.
                    override fun createOutline(
                        size: Size,
                        layoutDirection: LayoutDirection,
                        density: Density
                    ): Outline {
                        // The arc size is given in dp and converted with the current density,
                        // because path coordinates are in pixels.
                        val skeletonArcSize = with(density) { 36.dp.toPx() }
                        val skeletonArc = SkeletonArc()

                        // The width also serves as the vertical offset, which works because size()
                        // makes the outer box square. For example, a 48px box with a 36px arc
                        // gives an offset of 6 on both axes.
                        val arcTopLeft = (size.width - skeletonArcSize) / 2f
                        val arcTopLeftOffset = arcTopLeft

                        // Arc centered horizontally, plus a dot in the middle of the shape
                        val outlinePath = Path().apply {
                            val arcPath = skeletonArc.createPath(
                                Size(
                                    skeletonArcSize,
                                    skeletonArcSize
                                )
                            )
                            addPath(
                                arcPath,
                                Offset(
                                    arcTopLeftOffset,
                                    arcTopLeftOffset
                                )
                            )

                            val dotSize = with(density) { 16.dp.toPx() }
                            val dotRadius = dotSize / 2f
                            val center = Offset(
                                x = size.width / 2f,
                                y = size.height / 2f
                            )
                            // This builds a square of side dotSize around the centre. In a 48px
                            // box with a 16px dot, it spans 16 to 32 on both axes.
                            val dotRect = Rect(center = center, radius = dotRadius)
                            addOval(dotRect, Path.Direction.CounterClockwise)
                        }

                        // Generic is used because the joined arc and dot are neither a rectangle
                        // nor a rounded rectangle.
                        return Outline.Generic(outlinePath)
                    }
                }
            )
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun IconLoadingSkeletonPreview() {
    AppTheme {
        IconLoadingSkeleton()
    }
}
