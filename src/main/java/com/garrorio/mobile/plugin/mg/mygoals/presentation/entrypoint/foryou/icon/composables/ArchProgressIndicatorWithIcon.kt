package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables

import a_plugin.Alignment
import a_plugin.Animatable
import a_plugin.AppTheme
import a_plugin.Color
import a_plugin.Icon
import a_plugin.LaunchedEffect
import a_plugin.appColors
import a_plugin.by3
import a_plugin.dp
import a_plugin.painterResource
import a_plugin.size
import a_plugin.tween
import a_plugin.vxb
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
    color: Color = appColors().indicator.track,
    iconTint: Color = appColors().highlight.progress
) {
    // Starts at 0 and is remembered across recompositions, so the arc grows from empty when first
    // shown.
    val animatedProgress = remember { Animatable(0f) }

    // Keyed on progress, so each new value restarts the effect. It animates over 800 ms from the
    // current animated value, not from zero.
    LaunchedEffect(progress) {
        animatedProgress.animateTo(
            targetValue = progress,
            animationSpec = tween(
                durationMillis = 800,
                easing = by3.c
            )
        )
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.f
    ) {
        // Reading animatedProgress.value makes each animation frame redraw with the in-between
        // value. The track uses color and the fill uses iconTint.
        ArchProgressIndicator(
            progress = animatedProgress.value,
            modifier = vxb.c,
            color = color,
            secondaryColor = iconTint,
            strokeWidth = 5.dp
        )
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = vxb.n(Modifier, 16.dp),
            tint = appColors().icon.tint
        )
    }
}

@Preview(showBackground = false)
@Composable
private fun ArchIndicatorWithIconPreview() {
    AppTheme {
        ArchIndicatorWithIcon(
            progress = 0.75f,
            icon = R.drawable.ic_wallet,
            modifier = Modifier.size(128.dp)
        )
    }
}
