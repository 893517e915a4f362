package com.evromex.android.recipe.presentation.composable.header

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.coroutineScope

/**
 * Snaps all image transition values to their starting state.
 * Called before the animation sequence starts.
 *
 * @param imagePosition Animatable for image vertical offset
 * @param imageScale Animatable for image scale
 * @param flashVisibility Animatable for flash visibility
 * @param imageAlpha Animatable for image alpha
 * @param backgroundScrimAlpha Animatable for background dimming
 * @param blur Animatable for image blur
 */
private suspend fun snapToImageResetState(
    imagePosition: Animatable<Offset, AnimationVector2D>,
    imageScale: Animatable<Float, AnimationVector1D>,
    flashVisibility: Animatable<Float, AnimationVector1D>,
    imageAlpha: Animatable<Float, AnimationVector1D>,
    backgroundScrimAlpha: Animatable<Float, AnimationVector1D>,
    blur: Animatable<Dp, AnimationVector1D>
) {
    // Start values match what each animation assumes: scale 1f and flash 0f equal their first
    // keyframes. Alpha 0f keeps the image hidden and blur 0dp keeps it sharp until both snap at
    // 80ms.
    imagePosition.snapTo(Offset(0f, 0f))
    imageScale.snapTo(1f)
    flashVisibility.snapTo(0f)
    imageAlpha.snapTo(0f)
    backgroundScrimAlpha.snapTo(0f)
    blur.snapTo(0.dp)
}

/**
 * Runs the full image animation sequence.
 *
 * Handles state restoration scenarios:
 * 1. If the shouldSendAnimationBePlayed gate has not fired, clear the restart block and the
 *    running flag (if the restart is blocked) and return early
 * 2. If the animation restart is blocked, skip the animation
 * 3. If an animation is already running, block restarts, clear the running flag and return
 * 4. Otherwise, reset to initial state and run the full animation sequence
 *
 * @param shouldSendAnimationBePlayed Gate signal indicating whether animation should play
 * @param imagePosition Animatable for image vertical offset
 * @param imageScale Animatable for image scale
 * @param flashVisibility Animatable for flash visibility
 * @param imageAlpha Animatable for image alpha
 * @param backgroundScrimAlpha Animatable for background dimming
 * @param blur Animatable for image blur
 * @param isAnimationRestartBlockedAfterStateRestoration Flag to block animation restart after state restoration
 * @param isAnimationRunning Flag to track if animation is currently in progress
 * @param currentImageHeight Provider for the current rendered image height
 */
suspend fun runRecipeImageAnimation(
    shouldSendAnimationBePlayed: Boolean,
    imagePosition: Animatable<Offset, AnimationVector2D>,
    imageScale: Animatable<Float, AnimationVector1D>,
    flashVisibility: Animatable<Float, AnimationVector1D>,
    imageAlpha: Animatable<Float, AnimationVector1D>,
    backgroundScrimAlpha: Animatable<Float, AnimationVector1D>,
    blur: Animatable<Dp, AnimationVector1D>,
    isAnimationRestartBlockedAfterStateRestoration: MutableState<Boolean>,
    isAnimationRunning: MutableState<Boolean>,
    currentImageHeight: () -> Int?,
) {
    // Gate: only play when requested
    if (!shouldSendAnimationBePlayed) {
        // Clear the restart block left behind by an interrupted run
        if (isAnimationRestartBlockedAfterStateRestoration.value) {
            // Clearing both flags lets the next true gate start a fresh run.
            isAnimationRestartBlockedAfterStateRestoration.value = false
            isAnimationRunning.value = false
        }
        return
    }

    // Block animation restart after state restoration until the gate signals again
    if (isAnimationRestartBlockedAfterStateRestoration.value) {
        // Stays blocked for as long as the gate stays true, so repeated calls with the same gate
        // do not replay the animation.
        return
    }

    // Reset running state and return if animation is already in progress
    if (isAnimationRunning.value) {
        // A flag already set at entry means an earlier run did not reach its final clear, for
        // example because it was cancelled mid-animation. Instead of replaying, further starts are
        // blocked until the gate turns false.
        isAnimationRestartBlockedAfterStateRestoration.value = true
        isAnimationRunning.value = false
        return
    }

    // Snap all values to their initial starting state
    snapToImageResetState(
        imagePosition = imagePosition,
        imageScale = imageScale,
        flashVisibility = flashVisibility,
        imageAlpha = imageAlpha,
        backgroundScrimAlpha = backgroundScrimAlpha,
        blur = blur,
    )

    // Set only after the reset. If this coroutine is cancelled inside coroutineScope, the clear at
    // the end is skipped and the flag stays true, which the running check above depends on.
    isAnimationRunning.value = true

    // Suspends until all launched animations have completed
    coroutineScope {
        // The returned scrim Job is not needed here: coroutineScope already waits for every
        // launched child, about 2900ms.
        startImageAnimations(
            imagePosition = imagePosition,
            currentImageHeight = currentImageHeight,
            imageScale = imageScale,
            imageAlpha = imageAlpha,
            flashVisibility = flashVisibility,
            blur = blur,
            backgroundScrimAlpha = backgroundScrimAlpha,
        )
    }

    // Reached only when all animations complete without cancellation.
    isAnimationRunning.value = false
}
