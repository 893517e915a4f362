/*
 * Plays a raw-resource Lottie animation once, or holds it at its first frame. The composition
 * loads asynchronously, and an effect keyed on both the composition and play drives a shared
 * animatable whose progress the LottieAnimation renders.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garrorio.evromex.R

/**
 * Displays a finisher lottie animation that runs once.
 * @param modifier modifier for customisation
 * @param play play state of animation
 */
@Composable
fun FinishAnimation(
    modifier: Modifier,
    play: Boolean = true,
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.finish_animation)
    )
    val progress = rememberLottieAnimatable()

    /**
     * Determines the state of the animation (play/stop).
     */
    LaunchedEffect(composition, play) {
        // The composition is null while loading; because it is an effect key, the block reruns
        // once it arrives.
        composition ?: return@LaunchedEffect
        if (play) {
            // Plays a single pass; changing play cancels and restarts this effect.
            progress.animate(
                composition = composition!!,
                iterations = 1
            )
        } else {
            // Resetting to 0 shows the first frame when stopped.
            progress.snapTo(
                composition = composition!!,
                progress = 0f
            )
        }
    }
    // Progress is passed as a lambda, so each frame reads the current value.
    LottieAnimation(
        composition = composition,
        progress = { progress.progress },
        modifier = modifier
    )
}
