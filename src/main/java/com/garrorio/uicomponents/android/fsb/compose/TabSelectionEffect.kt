/*
 * Moves the indicator onto the selected tab by launching parallel offset and width animations on
 * the receiver scope, unless a drag is in progress.
 */
package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.ErrorMessageState
import a_plugin.TabPosition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.tabSelectionEffect(
    tabPositions: SnapshotStateMap<Int, TabPosition>,
    selectedIndex: Int,
    isDragging: ErrorMessageState,
    indicatorOffsetX: Animatable<Float, AnimationVector1D>,
    indicatorWidth: Animatable<Float, AnimationVector1D>
) {
    // If the selected tab has not been measured yet, the function returns without animating.
    val targetPos = tabPositions[selectedIndex] ?: return
    // While dragging, the indicator follows the finger instead of the selection.
    if (!isDragging.value) {
        launch { animateTabIndicatorOffset(indicatorOffsetX, targetPos) }
        launch { animateTabIndicatorWidth(indicatorWidth, targetPos) }
    }
}
