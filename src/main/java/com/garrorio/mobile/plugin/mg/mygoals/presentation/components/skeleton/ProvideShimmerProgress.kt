/*
 * Runs one endless linear animation from 0 to 1, taking 2500 ms per cycle and restarting at 0, and
 * shares its State with all descendants through a static composition local. Every reader inside
 * the provider therefore sees the same progress.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The default is a State that stays at 0, so readers outside ProvideShimmerProgress see a fixed
 * starting frame.
 */
val LocalShimmerProgress: ProvidableCompositionLocal<State<Float>> =
    staticCompositionLocalOf { mutableFloatStateOf(0f) }

/**
 * Global shimmer animation wrapper.
 * Provides one shared shimmer progress (0..1, repeating) to [content]
 * through [LocalShimmerProgress].
 */
@Composable
fun ProvideShimmerProgress(content: @Composable () -> Unit) {
    val infiniteTransition = rememberInfiniteTransition(label = "globalSkeletonTransition")
    val animateFloat = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2500,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "globalShimmerProgress"
    )
    // The State object is provided rather than its value, so the static local itself doesn't
    // change between frames, and readers pick up progress through value.
    CompositionLocalProvider(LocalShimmerProgress provides animateFloat) {
        content()
    }
}
