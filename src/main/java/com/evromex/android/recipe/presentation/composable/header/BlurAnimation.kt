package com.evromex.android.recipe.presentation.composable.header

import a_plugin.EasingCurve
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Animates blur on the image.
 *
 * The animation:
 * 1. Waits 80ms
 * 2. Snaps blur to initial value (4dp)
 * 3. Animates blur to 0 over 1467ms with brand easing
 *
 * @param blur The animatable controlling image blur
 */
suspend fun animateBlur(
    blur: Animatable<Dp, AnimationVector1D>
) {
    delay(80L)
    // Until 80ms the blur stays at the reset value 0dp. It jumps to 4dp as the image appears and
    // clears by 80 + 1467 = 1547ms.
    blur.snapTo(4.dp)
    blur.animateTo(
        targetValue = 0.dp,
        animationSpec = tween(
            durationMillis = 1467,
            easing = EasingCurve.BRAND_EASING,
        ),
    )
}
