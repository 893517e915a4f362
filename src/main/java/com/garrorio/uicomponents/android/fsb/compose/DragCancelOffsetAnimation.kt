package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.FloatAnimatable as Animatable2
import a_plugin.TabPosition
import androidx.compose.animation.core.tween

internal suspend fun animateDragCancelOffset(
    indicatorOffsetX: Animatable2,
    targetPos: TabPosition
) {
    // After a cancelled drag, returns the left edge to the tab in 250 ms.
    indicatorOffsetX.animateTo(targetPos.left, tween(250))
}
