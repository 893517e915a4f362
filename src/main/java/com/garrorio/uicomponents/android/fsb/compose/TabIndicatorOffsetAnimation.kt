/*
 * Animates the indicator's offset to the selected tab's left edge with a 250 ms tween, suspending
 * until it ends or is cancelled.
 */
package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.TabPosition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateTabIndicatorOffset(
    indicatorOffsetX: Animatable<Float, AnimationVector1D>,
    targetPos: TabPosition
) {
    indicatorOffsetX.animateTo(targetPos.left, tween(250))
}
