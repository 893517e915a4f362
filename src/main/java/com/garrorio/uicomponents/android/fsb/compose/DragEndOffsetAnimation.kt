package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.FloatAnimatable as Animatable2
import a_plugin.TabPosition
import androidx.compose.animation.core.tween

internal suspend fun animateDragEndOffset(
    indicatorOffsetX: Animatable2,
    targetPos: TabPosition
) {
    // After a drag ends, settles the left edge on the chosen tab in 250 ms.
    indicatorOffsetX.animateTo(targetPos.left, tween(250))
}
