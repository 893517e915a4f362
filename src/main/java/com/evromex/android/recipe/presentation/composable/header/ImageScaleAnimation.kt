package com.evromex.android.recipe.presentation.composable.header

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.keyframes

/**
 * Animates an image to zoom out from full scale.
 *
 * The animation:
 * 1. Holds full scale (1.0) for 80ms
 * 2. Eases to 0.75 by 603ms
 * 3. Holds 0.75 until 2503ms
 * 4. Eases toward 0.5 until 2703ms, ending at the target scale 0.6
 *
 * @param imageScale The animatable controlling image scale
 */
suspend fun animateImageScale(
    imageScale: Animatable<Float, AnimationVector1D>
) {
    imageScale.animateTo(
        targetValue = EXITING_IMAGE_SCALE,
        animationSpec = smoothScaleSpec(),
    )
}

private fun smoothScaleSpec(): KeyframesSpec<Float> {
    // Each `using` easing applies to the segment that starts at that keyframe. So 80→603ms eases
    // from 1.0 to 0.75, and 2503→2703ms eases out of 0.75.
    return keyframes {
        durationMillis = IMAGE_SCALE_TOTAL_DURATION_MS

        FULL_SCALE at 0

        FULL_SCALE at IMAGE_SCALE_INITIAL_HOLD_MS using CubicBezierEasing(0.33f, 0f, 0.67f, 1f)
        START_SCALE at IMAGE_SCALE_FIRST_EASE_END_MS

        // 2503 must stay below IMAGE_SCALE_TOTAL_DURATION_MS and after 603. That gives a 1900ms
        // hold and a 200ms final segment.
        START_SCALE at 2503 using CubicBezierEasing(0.17f, 0f, 0.83f, 1f)
        0.5f at IMAGE_SCALE_TOTAL_DURATION_MS
    }
}

private const val IMAGE_SCALE_INITIAL_HOLD_MS = 80

private const val IMAGE_SCALE_FIRST_EASE_DURATION_MS = 523
/**
 * 80 + 523 = 603ms, where the first ease ends.
 */
private const val IMAGE_SCALE_FIRST_EASE_END_MS =
    IMAGE_SCALE_INITIAL_HOLD_MS + IMAGE_SCALE_FIRST_EASE_DURATION_MS

private const val IMAGE_SCALE_TOTAL_DURATION_MS = 2703
private const val FULL_SCALE = 1.0f
private const val START_SCALE = 0.75f

private const val EXITING_IMAGE_SCALE = 0.6f
