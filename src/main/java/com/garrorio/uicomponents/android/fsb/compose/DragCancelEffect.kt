package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.FloatAnimatable as Animatable2
import a_plugin.TabPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.dragCancelEffect(
    indicatorOffsetX: Animatable2,
    targetPos: TabPosition,
    indicatorWidth: Animatable2
) {
    // Launched separately so offset and width return together, not one after the other.
    launch { animateDragCancelOffset(indicatorOffsetX, targetPos) }
    launch { animateDragCancelWidth(indicatorWidth, targetPos) }
}
