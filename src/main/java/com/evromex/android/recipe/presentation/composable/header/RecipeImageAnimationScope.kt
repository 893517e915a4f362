package com.evromex.android.recipe.presentation.composable.header

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Orchestrates the recipe image animation by launching all individual animation jobs.
 *
 * All animations start simultaneously and run independently.
 * Timing is controlled by each animation's internal timing values.
 *
 * Animation timeline:
 * - 0-2703ms: Image scale keyframes (full scale until 80ms, 0.75 by 603ms, held until 2503ms, then eased out)
 * - 0-2400ms: Flash rises to full visibility by 60ms, holds until 120ms, then fades out
 * - 80ms: Image alpha snaps to 1, blur snaps to 4dp, background dims to 0.6 alpha
 * - 80-1547ms: Blur clears to 0
 * - 2400-2850ms: Image slides up out of view (450ms duration)
 * - 2400-2900ms: Background dimming clears (500ms duration)
 *
 * @param imagePosition Animatable for image vertical offset
 * @param currentImageHeight Provider for the current rendered image height
 * @param imageScale Animatable for image scale
 * @param imageAlpha Animatable for image alpha
 * @param flashVisibility Animatable for flash visibility
 * @param blur Animatable for image blur
 * @param backgroundScrimAlpha Animatable for background dimming
 * @return Job of the background dimming animation
 */
fun CoroutineScope.startImageAnimations(
    imagePosition: Animatable<Offset, AnimationVector2D>,
    currentImageHeight: () -> Int?,
    imageScale: Animatable<Float, AnimationVector1D>,
    imageAlpha: Animatable<Float, AnimationVector1D>,
    flashVisibility: Animatable<Float, AnimationVector1D>,
    blur: Animatable<Dp, AnimationVector1D>,
    backgroundScrimAlpha: Animatable<Float, AnimationVector1D>,
): Job {
    // Launch animations in parallel
    launch {
        // Every animation runs as a child of the receiver scope, so cancelling that scope stops
        // all of them.
        animateImagePosition(imagePosition, currentImageHeight)
    }

    launch {
        animateImageScale(imageScale)
    }

    launch {
        animateImageAlpha(imageAlpha)
    }

    launch {
        animateFlashVisibility(flashVisibility)
    }

    launch {
        animateBlur(blur)
    }

    // Only the scrim job is returned. It ends at 2900ms, after scale (2703ms) and slide (2850ms),
    // so joining it waits out the whole timed sequence.
    return launch {
        animateBackgroundScrim(backgroundScrimAlpha)
    }
}
