package com.evromex.android.recipe.presentation.composable.header

import a_plugin.EasingCurve
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * Animates background dimming behind the image.
 *
 * The animation:
 * 1. Waits 80ms
 * 2. Snaps background alpha to 0.6f
 * 3. Waits 2320ms
 * 4. Fades background alpha to 0f over 500ms
 *
 * @param backgroundScrimAlpha The animatable controlling scrim alpha
 */
suspend fun animateBackgroundScrim(
    backgroundScrimAlpha: Animatable<Float, AnimationVector1D>
) {
    delay(80L)
    backgroundScrimAlpha.snapTo(0.6f)

    // 80 + 2320 = 2400ms, so the fade starts with the image slide and ends at 2900ms, back at the
    // reset value 0f.
    delay(2320L)
    backgroundScrimAlpha.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 500,
            easing = EasingCurve.EMPHASIZED_DECELERATE_EASING,
        ),
    )
}
