/*
 * Layers a 16 dp icon over the arch gauge, centered in a Box, with the gauge filling the box and
 * its progress driven by an Animatable rather than the raw value. Each change of progress
 * relaunches the effect, which tweens from the current animated value to the new target over 800
 * ms. Reading animatedProgress.value during composition makes the gauge redraw on every animation
 * frame. On first composition the value starts at 0, so the arc grows in.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables

import a_plugin.AppTheme
import a_plugin.appColors
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.evromex.R

@Composable
fun ArchIndicatorWithIcon(
    progress: Float,
    icon: Int,
    modifier: Modifier = Modifier,
    color: Color = appColors().surface.muted,
    iconTint: Color = appColors().content.accent
) {
    // remember keeps the same Animatable across recompositions, so a new target continues from the
    // current value instead of restarting at 0.
    val animatedProgress = remember { Animatable(0f) }

    // Keyed on progress: a new value cancels the running animation, and the next animateTo begins
    // where the previous one stopped. Targets outside 0..1 are animated as given and clamped only
    // by the gauge at draw time.
    LaunchedEffect(progress) {
        animatedProgress.animateTo(
            targetValue = progress,
            animationSpec = tween(
                durationMillis = 800,
                easing = FastOutSlowInEasing
            )
        )
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // iconTint colors the progress arc, not the icon, which always uses the content primary
        // color.
        ArchProgressIndicator(
            progress = animatedProgress.value,
            modifier = Modifier.fillMaxSize(),
            color = color,
            secondaryColor = iconTint,
            strokeWidth = 5.dp
        )
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = appColors().content.primary
        )
    }
}

@Preview(showBackground = false)
@Composable
private fun ArchIndicatorWithIconPreview() {
    AppTheme {
        // A target of 0.75 settles at a 180-degree sweep.
        ArchIndicatorWithIcon(
            progress = 0.75f,
            icon = R.drawable.ic_wallet,
            modifier = Modifier.size(128.dp)
        )
    }
}
