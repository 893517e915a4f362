package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.FloatAnimatable as Animatable2
import a_plugin.TabPosition
import androidx.compose.animation.core.tween

internal suspend fun animateTabIndicatorOffset(
    indicatorOffsetX: Animatable2,
    targetPos: TabPosition
) {
    // Slides the indicator's left edge to the target tab over 250 ms.
    indicatorOffsetX.animateTo(targetPos.left, tween(250))
}
