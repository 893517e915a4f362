package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.FloatAnimatable as Animatable2
import a_plugin.TabPosition
import androidx.compose.animation.core.tween

internal suspend fun animateDragCancelWidth(
    indicatorWidth: Animatable2,
    targetPos: TabPosition
) {
    // After a cancelled drag, returns the width to the tab in 250 ms.
    indicatorWidth.animateTo(targetPos.width, tween(250))
}
