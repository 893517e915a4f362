package com.evromex.android.recipe.presentation.composable.header

import a_plugin.EasingCurve
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.keyframes

/**
 * Animates a flash effect that briefly appears when the transition starts.
 *
 * The animation:
 * - Rises from hidden to fully visible by 60ms.
 * - Stays fully visible until 120ms.
 * - Fades back to hidden by 2400ms.
 *
 * @param flashVisibility The animatable controlling flash visibility (0f = hidden, 1f = fully visible)
 */
suspend fun animateFlashVisibility(
    flashVisibility: Animatable<Float, AnimationVector1D>
) {
    flashVisibility.animateTo(
        targetValue = FLASH_TARGET_VISIBILITY,
        animationSpec = flashVisibilitySpec(),
    )
}

private fun flashVisibilitySpec(): KeyframesSpec<Float> {
    return keyframes {
        durationMillis = FLASH_TOTAL_DURATION_MS

        // Emphasized-decelerate easing covers the 0→60ms rise. The 60→120ms segment has equal
        // ends, so it holds.
        TRANSPARENT at 0 using EasingCurve.EMPHASIZED_DECELERATE_EASING
        OPAQUE at FLASH_FRAME_1_MS
        // Linear easing covers the 120→2400ms fade, which is 2280ms long.
        OPAQUE at FLASH_FRAME_2_MS using LinearEasing
        TRANSPARENT at FLASH_TOTAL_DURATION_MS
    }
}

private const val FLASH_TOTAL_DURATION_MS = 2400
private const val FLASH_FRAME_1_MS = 60
private const val FLASH_FRAME_2_MS = 120
private const val TRANSPARENT = 0f
private const val OPAQUE = 1f
/**
 * Ends where it begins, at 0f, so the flash leaves nothing visible. The start depends on the reset
 * snapping it to 0f first.
 */
private const val FLASH_TARGET_VISIBILITY = TRANSPARENT
