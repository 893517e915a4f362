/*
 * Turns horizontal drags on the tab row into indicator movement and tab selection. Drag start sets
 * isDragging, which tabSelectionEffect reads to skip its animation. Each drag delta clamps and
 * snaps the indicator offset. Drag end selects the nearest enabled tab and animates onto it, and
 * cancel animates back to the selected tab. All state is held in the constructor's objects, which
 * the companion functions read and write.
 */
package com.garrorio.uicomponents.android.fsb.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.input.pointer.PointerInputChange
import a_plugin.ErrorMessageState
import a_plugin.FSBTabNavigationItem
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.State
import a_plugin.TabPosition
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Selection is read through State when a gesture fires, so the latest index and callback are used,
 * not those present at construction.
 */
internal class TabDragPointerInputHandler(
    private val isDragging: ErrorMessageState,
    private val indicatorOffsetX: Animatable<Float, AnimationVector1D>,
    private val indicatorWidth: Animatable<Float, AnimationVector1D>,
    private val tabPositions: SnapshotStateMap<Int, TabPosition>,
    private val coroutineScope: CoroutineScope,
    private val items: List<FSBTabNavigationItem>,
    private val currentSelectedIndex: State<Int>,
    private val currentOnSelected: State<(Int) -> Unit>
) : PointerInputEventHandler {

    /**
     * detectHorizontalDragGestures takes its callbacks in the order start, end, cancel, drag, so
     * these lambdas must keep that order.
     */
    override suspend fun PointerInputScope.invoke() {
        detectHorizontalDragGestures(
            { offset -> onDragStarted(isDragging, offset) },
            { onDragStopped(indicatorOffsetX, indicatorWidth, tabPositions, coroutineScope, isDragging, items, currentSelectedIndex, currentOnSelected) },
            { onDragCancelled(tabPositions, coroutineScope, isDragging, currentSelectedIndex, indicatorOffsetX, indicatorWidth) },
            { change, dragAmount -> onDragDelta(coroutineScope, indicatorOffsetX, tabPositions, indicatorWidth, change, dragAmount) },
        )
    }

    companion object {
        fun onDragCancelled(
            tabPositions: SnapshotStateMap<Int, TabPosition>,
            coroutineScope: CoroutineScope,
            isDragging: ErrorMessageState,
            currentSelectedIndex: State<Int>,
            indicatorOffsetX: Animatable<Float, AnimationVector1D>,
            indicatorWidth: Animatable<Float, AnimationVector1D>
        ) {
            // Clearing the flag lets later selection effects animate again; the selection itself
            // is not changed on cancel.
            isDragging.value = false
            val targetPos = tabPositions[currentSelectedIndex.value]
            // A selected tab with no measured position leaves the indicator where the drag left
            // it.
            if (targetPos != null) {
                coroutineScope.dragCancelEffect(indicatorOffsetX, targetPos, indicatorWidth)
            }
        }

        fun onDragStarted(isDragging: ErrorMessageState, offset: Offset) {
            isDragging.value = true
        }

        fun onDragDelta(coroutineScope: CoroutineScope, indicatorOffsetX: Animatable<Float, AnimationVector1D>, tabPositions: SnapshotStateMap<Int, TabPosition>, indicatorWidth: Animatable<Float, AnimationVector1D>, change: PointerInputChange, dragAmount: Float) {
            // The drag callback is not a suspend function, so each delta launches a coroutine to
            // call the suspending snapTo.
            coroutineScope.launch {
                dragDeltaUpdate(indicatorOffsetX, dragAmount, tabPositions, indicatorWidth)
            }
        }

        fun onDragStopped(indicatorOffsetX: Animatable<Float, AnimationVector1D>, indicatorWidth: Animatable<Float, AnimationVector1D>, tabPositions: SnapshotStateMap<Int, TabPosition>, coroutineScope: CoroutineScope, isDragging: ErrorMessageState, items: List<FSBTabNavigationItem>, currentSelectedIndex: State<Int>, currentOnSelected: State<(Int) -> Unit>) {
            isDragging.value = false
            // Select the enabled tab whose center is closest to the indicator's center.
            val currentCenter = indicatorOffsetX.value + indicatorWidth.value / 2f
            // Example: offset 100 and width 80 give center 140; tabs at left 0 and left 100, each
            // 100 wide, have centers 50 and 150, so the second wins.
            val nearestIndex = tabPositions.entries
                .filter { items.getOrNull(it.key)?.enabled == true }
                .minByOrNull {
                    abs(it.value.left + it.value.width / 2f - currentCenter)
                }?.key ?: currentSelectedIndex.value
            // The callback fires only on a change, but the indicator still animates so it settles
            // onto the tab either way.
            if (nearestIndex != currentSelectedIndex.value) {
                currentOnSelected.value(nearestIndex)
            }
            val targetPos = tabPositions[nearestIndex]
            if (targetPos != null) {
                coroutineScope.dragEndEffect(indicatorOffsetX, targetPos, indicatorWidth)
            }
        }
    }
}
