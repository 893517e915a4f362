package com.evromex.android.recipe.presentation.composable.header

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay

/**
 * Animates an image to slide upward out of view.
 *
 * The animation:
 * 1. Waits 2400ms
 * 2. Slides image up by the full image height over 450ms
 *
 * @param imagePosition The animatable controlling image vertical offset (Y axis only)
 * @param currentImageHeight Provider for the current rendered image height
 */
suspend fun animateImagePosition(
    imagePosition: Animatable<Offset, AnimationVector2D>,
    currentImageHeight: () -> Int?
) {
    // Waits until the flash has faded at 2400ms, so the slide starts at the same moment as the
    // scrim fade.
    delay(2400L)

    // Falls back to 0 while the image height is not known.
    val imageHeight = currentImageHeight() ?: 0

    // The height is read after the delay, so the size rendered at slide time is used. For example,
    // 540px gives a target y of -540f. A null height gives 0f, so the image stays at its reset
    // position.
    imagePosition.animateTo(
        targetValue = Offset(0f, -imageHeight.toFloat()),
        animationSpec = tween(
            durationMillis = 450,
            easing = CubicBezierEasing(0.33f, 0f, 0.67f, 1f),
        ),
    )
}
