/*
 * Moves the indicator by one drag step with no animation, clamped so it stays between the row's
 * left edge and the rightmost tab's right edge.
 */
package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.TabPosition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal suspend fun dragDeltaUpdate(
    indicatorOffsetX: Animatable<Float, AnimationVector1D>,
    dragAmount: Float,
    tabPositions: SnapshotStateMap<Int, TabPosition>,
    indicatorWidth: Animatable<Float, AnimationVector1D>
) {
    val newOffset = indicatorOffsetX.value + dragAmount
    // Right edge of the rightmost tab bounds how far the indicator may move.
    val maxOffset = tabPositions.values.maxOfOrNull { it.left + it.width } ?: 0f
    // Example: offset 300 and drag 50 give 350; a rightmost edge of 400 and a width of 80 give the
    // range 0..320, so the indicator snaps to 320.
    val coercedOffset = newOffset.coerceIn(0f, maxOffset - indicatorWidth.value)
    indicatorOffsetX.snapTo(coercedOffset)
}
