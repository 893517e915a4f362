/*
 * Animates the indicator's width to the selected tab's width with a 250 ms tween, suspending until
 * it ends or is cancelled.
 */
package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.TabPosition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateTabIndicatorWidth(
    indicatorWidth: Animatable<Float, AnimationVector1D>,
    targetPos: TabPosition
) {
    indicatorWidth.animateTo(targetPos.width, tween(250))
}
