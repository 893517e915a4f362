package com.evromex.android.recipe.presentation.composable.header

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.delay

/**
 * Animates image alpha to fully opaque.
 *
 * The animation:
 * 1. Waits 80ms
 * 2. Snaps alpha to 1f
 *
 * @param imageAlpha The animatable controlling image alpha
 */
suspend fun animateImageAlpha(
    imageAlpha: Animatable<Float, AnimationVector1D>
) {
    // Snaps at 80ms with no fade, together with blur and scrim, while the flash is already fully
    // visible.
    delay(80L)
    imageAlpha.snapTo(1f)
}
