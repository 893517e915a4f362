/*
 * Draws a shimmering placeholder in the element's shape while loading is true, then cross-fades to
 * the real content when it turns false. Two opposing animated alphas drive the fade, so during a
 * transition both the skeleton and the content are drawn. A shared shimmer progress from a
 * composition local is combined with the element's window position, recorded on each layout pass,
 * so every skeleton shows part of one window-wide band.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * Turns any outline into a Path so one drawPath call handles rectangular, rounded and generic
 * shapes alike.
 */
private fun outlineToPath(outline: Outline): Path = when (outline) {
    is Outline.Rectangle -> Path().apply { addRect(outline.rect) }
    is Outline.Rounded -> Path().apply { addRoundRect(outline.roundRect) }
    is Outline.Generic -> outline.path
}

fun Modifier.skeleton(
    loading: Boolean,
    shape: Shape = RoundedCornerShape(4.dp),
    baseColor: Color = Color(0xFFEDEFEE),
    highlightDark: Color = Color(0xFFE5E8E6),
    highlightLight: Color = Color(0xFFF0F2F1),
    fadeDurationMillis: Int = 500,
): Modifier = composed {
    // The highlight sits between 0.3 and 0.7 of the gradient span; clamping keeps base colour
    // everywhere outside it.
    val colorStops = arrayOf(
        0f to baseColor,
        0.3f to baseColor,
        0.45f to highlightDark,
        0.55f to highlightLight,
        0.7f to baseColor,
        1f to baseColor,
    )
    val shimmerProgress = LocalShimmerProgress.current
    val containerSize = LocalWindowInfo.current.containerSize
    val maxDimension = max(containerSize.width.toFloat(), containerSize.height.toFloat())
    // Held in state because it is written from the positioning callback but read later inside the
    // draw block.
    var componentPosition by remember { mutableStateOf(Offset.Zero) }
    val skeletonAlpha by animateFloatAsState(
        if (loading) 1f else 0f,
        tween(fadeDurationMillis),
        label = "skeletonAlpha",
    )
    val contentAlpha by animateFloatAsState(
        if (!loading) 1f else 0f,
        tween(fadeDurationMillis),
        label = "contentAlpha",
    )

    this
        .onGloballyPositioned { coordinates ->
            componentPosition = coordinates.positionInWindow()
        }
        .drawWithCache {
            // Built in the cache block, so the path and paint are reused across frames until the
            // size or shape inputs change.
            val path = outlineToPath(shape.createOutline(size, layoutDirection, this))
            val layerPaint = Paint()
            onDrawWithContent {
                val progress = shimmerProgress.value
                val position = componentPosition
                if (skeletonAlpha > 0f) {
                    // The shimmer band sweeps diagonally across the whole window; offsetting by the
                    // component's position keeps all skeletons on screen in sync.
                    val shimmerWidth = 0.4f * maxDimension
                    // With maxDimension 1000, shimmerWidth is 400, so progress 0 gives start -400
                    // and end 0, and progress 1 gives start 1400 and end 1800; the band begins and
                    // ends fully off-window.
                    val start = (2f * shimmerWidth + maxDimension) * progress - shimmerWidth
                    val end = start + shimmerWidth
                    val brush = Brush.linearGradient(
                        *colorStops,
                        start = Offset(start - position.x, start - position.y),
                        end = Offset(end - position.x, end - position.y),
                        tileMode = TileMode.Clamp,
                    )
                    drawPath(path, brush, alpha = skeletonAlpha)
                }
                if (contentAlpha > 0f) {
                    // A partly faded state draws the content into an offscreen layer with that
                    // alpha, so overlapping children fade as one image; full opacity skips the
                    // layer.
                    if (contentAlpha < 1f) {
                        layerPaint.alpha = contentAlpha
                        drawContext.canvas.saveLayer(Rect(0f, 0f, size.width, size.height), layerPaint)
                        drawContent()
                        drawContext.canvas.restore()
                    } else {
                        drawContent()
                    }
                }
            }
        }
}
