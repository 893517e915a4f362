package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.FloatAnimatable as Animatable2
import a_plugin.TabPosition
import androidx.compose.animation.core.tween

internal suspend fun animateDragEndWidth(
    indicatorWidth: Animatable2,
    targetPos: TabPosition
) {
    // After a drag ends, settles the width on the chosen tab in 250 ms.
    indicatorWidth.animateTo(targetPos.width, tween(250))
}
