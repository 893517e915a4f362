package a_plugin

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/**
 * The easing curves the recipe header's animations name. Emphasized decelerate is Material 3's
 * curve; the brand curve's values are in no file of the tree, so Compose's FastOutSlowInEasing
 * stands for it.
 */
object EasingCurve {
    val BRAND_EASING: Easing = FastOutSlowInEasing
    val EMPHASIZED_DECELERATE_EASING: Easing = CubicBezierEasing(0.05f, 0.7f, 0.1f, 1f)
}
