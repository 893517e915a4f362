package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.FloatAnimatable as Animatable2
import a_plugin.ErrorMessageState
import a_plugin.PersistentMap
import a_plugin.TabPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.tabSelectionEffect(
    tabPositions: PersistentMap<Int, TabPosition>,
    selectedIndex: Int,
    isDragging: ErrorMessageState,
    indicatorOffsetX: Animatable2,
    indicatorWidth: Animatable2
) {
    // No measured position for the selected tab means nothing to animate yet.
    val targetPos = tabPositions[selectedIndex] ?: return
    // While dragging, the indicator follows the finger instead of the selection.
    if (!isDragging.value) {
        // Separate coroutines so offset and width animate at the same time.
        launch { animateTabIndicatorOffset(indicatorOffsetX, targetPos) }
        launch { animateTabIndicatorWidth(indicatorWidth, targetPos) }
    }
}
