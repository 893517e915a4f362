package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.FloatAnimatable as Animatable2
import a_plugin.TabPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.dragEndEffect(
    indicatorOffsetX: Animatable2,
    targetPos: TabPosition,
    indicatorWidth: Animatable2
) {
    // Launched separately so offset and width settle together, not one after the other.
    launch { animateDragEndOffset(indicatorOffsetX, targetPos) }
    launch { animateDragEndWidth(indicatorWidth, targetPos) }
}
