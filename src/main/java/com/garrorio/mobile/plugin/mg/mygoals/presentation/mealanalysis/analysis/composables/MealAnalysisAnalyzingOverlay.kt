/*
 * Shows an image (or a placeholder) on black and dims all of it except a centered rounded square.
 * Inside that square it draws a frame whose border has gaps, plus a beam that sweeps up and down,
 * and places a text line below it. MealAnalysisAnalyzingOverlay owns the infinite transition and
 * passes its 0..1 value down as progress. MealAnalysisAnalyzerFrame draws the border through
 * drawBrokenBorderSegments, and ScanningBeamOverlay turns progress into a vertical pixel offset.
 * One imageSize value sizes the dim hole, the frame and the text offset, so all three stay
 * aligned.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables

import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.appTypography

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import coil3.compose.AsyncImage

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.placeholder.placeholderPainter

import kotlin.math.roundToInt

/**
 * When label is non-null it is passed as the AsyncImage model and cropped to fill the area.
 * Otherwise the placeholder painter is drawn. The scanning frame and the text always sit on top.
 */
@Composable
fun MealAnalysisAnalyzingOverlay(
    label: String?,
    modifier: Modifier = Modifier
) {
    val scanLineColor = appColors().background.highlight
    val frameColor = appColors().content.primary
    val cornerRadius = dimensionResource(R.dimen.spacing_2s)
    // beamOffset runs linearly from 0 to 1 over 2200 ms and then back, because of
    // RepeatMode.Reverse. The beam therefore goes down and up once every 4400 ms with no jump. The
    // value is read during composition, so the scope that reads it recomposes on every animation
    // frame.
    val transition = rememberInfiniteTransition(label = "scanTransition")
    val beamOffset: Float by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2200,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scanOffset"
    )
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val placeholder = placeholderPainter()
        // Captured here and used inside the drawWithContent lambda to turn imageSize and
        // cornerRadius into pixels.
        val localDensity = LocalDensity.current
        Box(modifier = Modifier.matchParentSize()) {
            // The black background shows in the vertical padding strips around the loaded image.
            // The placeholder has no padding and covers it fully.
            Box(modifier = Modifier.matchParentSize().background(Color.Black, RectangleShape)) {
                if (label != null) {
                    AsyncImage(
                        model = label,
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize()
                            .padding(vertical = dimensionResource(R.dimen.spacing_4s)),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Image(
                        painter = placeholder,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        // The same paddings are applied to the layout box below, so a square sized from them fits
        // that box. The minimum applies last and wins: on a very small screen the square can
        // extend past the padded area. For example, with maxWidth 360.dp, maxHeight 400.dp and
        // paddings of 12.dp and 16.dp, the candidates are 336.dp and 368.dp, so imageSize is
        // 336.dp.
        val horizontalPadding = dimensionResource(R.dimen.spacing_3s)
        val verticalPadding = dimensionResource(R.dimen.spacing_4s)
        // Largest square that fits inside the padded area, but never below the minimum size
        val imageSize = (maxWidth - horizontalPadding * 2)
            .coerceAtMost(maxHeight - verticalPadding * 2)
            .coerceAtLeast(dimensionResource(R.dimen.spacing_12s))
        // Dims everything except a rounded square hole in the center; offscreen compositing lets Clear punch through
        Box(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    val dimColor = Color(0xFF696969).copy(alpha = 0.7f)
                    val holeSizePx = with(localDensity) { imageSize.toPx() }
                    val holeCornerPx = with(localDensity) { cornerRadius.toPx() }
                    val holeSize = Size(holeSizePx, holeSizePx)
                    // Centering the hole here matches the frame's Alignment.Center. The frame's
                    // box has symmetric padding, so both centers fall on the center of the whole
                    // area.
                    val holeTopLeft = Offset(
                        (size.width - holeSize.width) / 2.0f,
                        (size.height - holeSize.height) / 2.0f
                    )
                    // The dim rectangle must be drawn before the Clear round rect. Clear only
                    // erases what is already in this offscreen layer, so the sibling image
                    // underneath shows through the hole.
                    drawContent()
                    drawRect(dimColor)
                    drawRoundRect(
                        color = Color.Transparent,
                        topLeft = holeTopLeft,
                        size = holeSize,
                        cornerRadius = CornerRadius(holeCornerPx, holeCornerPx),
                        blendMode = BlendMode.Clear
                    )
                }
        )
        // The text is centered first and then moved down by half the square plus spacing_6s. Its
        // center therefore sits spacing_6s below the square's bottom edge.
        val labelOffset = dimensionResource(R.dimen.spacing_6s) + imageSize / 2
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
        ) {
            MealAnalysisAnalyzerFrame(
                progress = beamOffset,
                scanLineColor = scanLineColor,
                frameColor = frameColor,
                cornerRadius = cornerRadius,
                modifier = Modifier.size(imageSize).align(Alignment.Center)
            )
            Text(
                text = stringResource(
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_text_generatinginsights
                ),
                modifier = Modifier.align(Alignment.Center).offset(y = labelOffset),
                color = appColors().content.primary,
                textAlign = TextAlign.Center,
                style = appTypography().bodySmall
            )
        }
    }
}

/**
 * The clip to the rounded shape cuts off the full-width beam and glow at the corners and edges.
 * aspectRatio(1f) keeps the frame square even if the modifier passed in were not.
 */
@Composable
private fun MealAnalysisAnalyzerFrame(
    progress: Float,
    scanLineColor: Color,
    frameColor: Color,
    cornerRadius: Dp,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(cornerRadius)
    val density = LocalDensity.current
    val cornerRadiusPx = with(density) { cornerRadius.toPx() }
    // The thin outline stroke is centered on the clipped edge, so only its inner half stays
    // visible.
    val borderWidthPx = with(density) { 1.dp.toPx() }
    // Straight segments use this width. Corner arcs use twice this width, because their stroke
    // lies on the clip curve and only the inner half survives clipping.
    val segmentWidthPx = with(density) { 5.dp.toPx() }
    BoxWithConstraints(
        modifier = modifier.aspectRatio(1f).clip(shape),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.matchParentSize()) {
            // The very faint fill tints the scan area. The 0.3-alpha outline under the segments
            // stays visible through the gaps.
            drawRoundRect(
                color = frameColor.copy(alpha = 0.03f),
                cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
            )
            drawRoundRect(
                color = frameColor.copy(alpha = 0.3f),
                cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                style = Stroke(width = borderWidthPx)
            )
            // With gapRatio 0.33, the middle third of each straight side is left empty.
            drawBrokenBorderSegments(
                cornerRadiusPx = cornerRadiusPx,
                gapRatio = 0.33f,
                strokeWidthPx = segmentWidthPx,
                color = frameColor
            )
        }
        // The beam sits inside this BoxWithConstraints, so the maxHeight it reads is the frame's
        // own side length.
        ScanningBeamOverlay(
            progress = progress,
            lineColor = scanLineColor,
            glowColor = frameColor
        )
    }
}

/**
 * Previews the placeholder path, because label is null.
 */
@Preview
@Composable
private fun MealAnalysisAnalyzingOverlayPreview() {
    AppTheme {
        MealAnalysisAnalyzingOverlay(
            label = null,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Written as a BoxWithConstraintsScope extension to read maxHeight. progress is expected in 0..1,
 * and values outside that range would push the beam past the frame.
 */
@Composable
private fun BoxWithConstraintsScope.ScanningBeamOverlay(
    progress: Float,
    lineColor: Color,
    glowColor: Color,
    lineThickness: Dp = dimensionResource(R.dimen.spacing_0_75s),
    glowHeight: Dp = 72.dp
) {
    val density = LocalDensity.current
    val maxHeightPx = with(density) { maxHeight.toPx() }
    val lineThicknessPx = with(density) { lineThickness.toPx() }
    val glowHeightPx = with(density) { glowHeight.toPx() }
    // Vertical position of the beam line within the available height
    val beamY = (maxHeightPx - lineThicknessPx).coerceAtLeast(0f) * progress
    // For example, with maxHeight 300 px, a 4 px line and progress 0.5, beamY is 296 × 0.5 = 148
    // px. At progress 1 the line's bottom touches the bottom edge. The lower bound of 0 keeps the
    // beam at the top when the line is thicker than the area.
    Box(modifier = Modifier.matchParentSize()) {
        // The lambda form of offset applies beamY at placement, without changing layout size.
        Box(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .height(lineThickness)
                .offset { IntOffset(0, beamY.roundToInt()) }
                .background(lineColor, RectangleShape)
        )
        // Glow band centered on the beam line
        Box(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .height(2 * glowHeight)
                .offset { IntOffset(0, (beamY - glowHeightPx).roundToInt()) }
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            glowColor.copy(alpha = 0.35f),
                            glowColor.copy(alpha = 0.15f),
                            Color.Transparent
                        )
                    )
                )
        )
    }
}

// Draws the frame as corner arcs plus a straight segment from each corner, leaving a gap in the middle of every side
private fun DrawScope.drawBrokenBorderSegments(
    cornerRadiusPx: Float,
    gapRatio: Float,
    strokeWidthPx: Float,
    color: Color
) {
    // All geometry uses the canvas size, which is the clipped square frame.
    val width = size.width
    val height = size.height
    val cornerDiameter = 2 * cornerRadiusPx
    val straightWidth = (width - cornerDiameter).coerceAtLeast(0f)
    val straightHeight = (height - cornerDiameter).coerceAtLeast(0f)
    // For example, with width 200, radius 10 and gapRatio 0.33, straightWidth is 180 and
    // horizontalSegment is (180 − 59.4) / 2 = 60.3. The top-left line runs from x 10 to 70.3 and
    // the top-right line from 129.7 to 190, leaving a 59.4 gap.
    val horizontalSegment = ((straightWidth - straightWidth * gapRatio) / 2.0f).coerceAtLeast(0f)
    val verticalSegment = ((straightHeight - straightHeight * gapRatio) / 2.0f).coerceAtLeast(0f)
    // Lines are inset by half the stroke so the full width lies inside the clip and is not cut at
    // the edge.
    val halfStroke = strokeWidthPx / 2.0f
    val innerBorder = strokeWidthPx * 2.0f
    // When the square is no wider than the corner diameter, the segment is 0 and only the arcs are
    // drawn.
    if (horizontalSegment > 0f) {
        val leftEnd = cornerRadiusPx + horizontalSegment
        drawLine(
            color,
            Offset(cornerRadiusPx, halfStroke),
            Offset(leftEnd, halfStroke),
            strokeWidthPx,
            StrokeCap.Round
        )
        val rightEnd = width - cornerRadiusPx
        val rightStart = rightEnd - horizontalSegment
        drawLine(
            color,
            Offset(rightStart, halfStroke),
            Offset(rightEnd, halfStroke),
            strokeWidthPx,
            StrokeCap.Round
        )
        // The bottom lines run right to left. With round caps the direction does not change the
        // result.
        val bottomY = height - halfStroke
        drawLine(
            color,
            Offset(rightEnd, bottomY),
            Offset(rightStart, bottomY),
            strokeWidthPx,
            StrokeCap.Round
        )
        drawLine(
            color,
            Offset(leftEnd, bottomY),
            Offset(cornerRadiusPx, bottomY),
            strokeWidthPx,
            StrokeCap.Round
        )
    }
    // This mirrors the horizontal case on the left and right sides, using the height instead of
    // the width.
    if (verticalSegment > 0f) {
        val rightX = width - halfStroke
        val topEnd = cornerRadiusPx + verticalSegment
        drawLine(
            color,
            Offset(rightX, cornerRadiusPx),
            Offset(rightX, topEnd),
            strokeWidthPx,
            StrokeCap.Round
        )
        val bottomEnd = height - cornerRadiusPx
        val bottomStart = bottomEnd - verticalSegment
        drawLine(
            color,
            Offset(rightX, bottomStart),
            Offset(rightX, bottomEnd),
            strokeWidthPx,
            StrokeCap.Round
        )
        drawLine(
            color,
            Offset(halfStroke, bottomEnd),
            Offset(halfStroke, bottomStart),
            strokeWidthPx,
            StrokeCap.Round
        )
        drawLine(
            color,
            Offset(halfStroke, topEnd),
            Offset(halfStroke, cornerRadiusPx),
            strokeWidthPx,
            StrokeCap.Round
        )
    }
    // Angles run clockwise from the positive x axis in screen coordinates. The four sweeps, 180,
    // 270, 0 and 90, cover the top-left, top-right, bottom-right and bottom-left corners in that
    // order. Each bounding square has side 2r at a corner, so the arc ends meet the straight
    // segments at cornerRadiusPx.
    if (cornerRadiusPx > 0f) {
        val arcDiameter = cornerRadiusPx * 2.0f
        val arcStroke = Stroke(width = innerBorder, cap = StrokeCap.Round)
        val arcSize = Size(arcDiameter, arcDiameter)
        drawArc(
            color = color,
            startAngle = 180f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset.Zero,
            size = arcSize,
            style = arcStroke
        )
        val rightArcX = width - arcDiameter
        drawArc(
            color = color,
            startAngle = 270f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(rightArcX, 0f),
            size = arcSize,
            style = arcStroke
        )
        val bottomArcY = height - arcDiameter
        drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(rightArcX, bottomArcY),
            size = arcSize,
            style = arcStroke
        )
        drawArc(
            color = color,
            startAngle = 90f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(0f, bottomArcY),
            size = arcSize,
            style = arcStroke
        )
    }
}
