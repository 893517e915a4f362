/*
 * Draws a circular entry icon from a UI state. While loading it shows a shimmer skeleton.
 * Otherwise a 40x40 box draws a background disc, an optional animated pulse ring outside it, and a
 * progress arc with an icon on top. The arc's progress, icon, color and spoken description all
 * come from the state's active, error and progress fields, and the color is picked by a banding
 * helper. Three previews build the icon from different states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables

import a_plugin.AppTheme
import a_plugin.dimenDp
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model.EntryPointForYouIconUiState

@Composable
fun ForYouEntryIcon(
    state: EntryPointForYouIconUiState,
    modifier: Modifier = Modifier
) {
    // The infinite pulse transition is only created in the non-loading branch, so the skeleton
    // runs no stroke animation.
    if (!state.isLoading) {
        // Stroke width of the pulse ring, animated back and forth between 1dp and 3dp
        val strokeWidth by rememberInfiniteTransition(label = "pulseTransition").animateValue(
            initialValue = 1.dp,
            targetValue = 3.dp,
            typeConverter = Dp.VectorConverter,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1200, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "strokeWidth"
        )
        val backgroundColor = ColorTokens.current.iconBackground
        val pulseColor = ColorTokens.current.pulse
        val density = LocalDensity.current
        Box(
            modifier = modifier
                .size(dimenDp(R.dimen.size_40x40), dimenDp(R.dimen.size_40x40))
                .graphicsLayer(clip = false)
                .drawBehind {

                    // The background disc's radius is half the box width, so the disc fills the
                    // 40x40 box edge to edge.
                    val radius = size.width / 2

                    // The animated Dp value is read and turned into pixels inside the draw lambda,
                    // so each animation frame only needs a redraw.
                    val strokePx = with(density) { strokeWidth.toPx() }

                    if(state.shouldPulse){
                        // The ring's centerline sits half a stroke outside the disc, so its inner
                        // edge touches the disc's rim. For example, with a 20dp radius and a 3dp
                        // stroke the ring spans 20dp to 23dp, which is past the box bounds; this
                        // is why the layer is not clipped.
                        drawCircle(
                            color = pulseColor,
                            radius = radius + strokePx / 2,
                            style = Stroke(width = strokePx)
                        )
                    }
                    drawCircle(
                        color = backgroundColor,
                        radius = radius,
                    )
                },
            contentAlignment = Alignment.Center
        ) {

            // An inactive program always shows an empty arc, whatever its fraction. The error
            // state forces the flag icon ahead of the active/inactive choice.
            ArchIndicatorWithIcon(
                progress = if (state.isProgramActive) state.overallProgressFraction else 0f,
                icon = if (state.isError) R.drawable.ic_flag else setIcon(state.isProgramActive),
                modifier = Modifier
                    .size(36.dp)
                    .semantics {
                        // The percentage is truncated, not rounded: 0.257 becomes "25%".
                        val percentage = "${(state.overallProgressFraction * 100).toInt()}%"
                        contentDescription = if (state.isProgramActive) {
                            "Your My Goals Progress: $percentage"
                        } else {
                            "Start your my goals journey!"
                        }
                    },
                color = setColor(state.overallProgressFraction)
            )
        }
    } else{
        // The skeleton is wrapped so it receives the shared shimmer progress.
        ProvideShimmerProgress {
            IconLoadingSkeleton()
        }
    }
}

@Preview
@Composable
private fun ForYouEntryIconFlagPreview() {
    AppTheme {
        ForYouEntryIcon(
            state = EntryPointForYouIconUiState(isError = true, overallProgressFraction = 0.25f)
        )
    }
}

@Preview
@Composable
private fun ForYouEntryIconPlusPreview() {
    AppTheme {
        ForYouEntryIcon(
            state = EntryPointForYouIconUiState(isError = false)
        )
    }
}

@Preview
@Composable
private fun ForYouEntryLoadingIconPreview() {
    AppTheme {
        ForYouEntryIcon(
            state = EntryPointForYouIconUiState()
        )
    }
}
/**
 * Maps a progress fraction to a color band.
 */
@Composable
private fun setColor(progress: Float): androidx.compose.ui.graphics.Color {

    // Bands for sample values: 0.005 or 0 gives the default color, 0.25 gives cardTint, 0.5 gives
    // progressMid, 0.75 gives progressHigh, and 1.0 or more gives progressFull. NaN and negative
    // values also fall to the default.
    val color = when  {
        progress in 0.01f..0.25f -> ColorTokens.current.cardTint
        progress > 0.25f && progress <= 0.50f -> ColorTokens.current.progressMid
        progress > 0.50f && progress < 1.0f -> ColorTokens.current.progressHigh
        progress in 1.0f..Float.MAX_VALUE -> ColorTokens.current.progressFull
        else -> ColorTokens.current.progressDefault
    }
    return color
}
@Composable
private fun setIcon(isActive: Boolean): Int{
    // An inactive program shows the plus icon and an active one shows the flag.
    return if(!isActive) R.drawable.ic_plus_light else R.drawable.ic_flag
}
