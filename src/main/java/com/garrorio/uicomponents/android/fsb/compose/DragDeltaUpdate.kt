package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.FloatAnimatable as Animatable2
import a_plugin.PersistentMap
import a_plugin.TabPosition

internal suspend fun dragDeltaUpdate(
    indicatorOffsetX: Animatable2,
    dragAmount: Float,
    tabPositions: PersistentMap<Int, TabPosition>,
    indicatorWidth: Animatable2
) {
    val newOffset = indicatorOffsetX.value + dragAmount
    // Right edge of the rightmost tab bounds how far the indicator may move.
    val maxOffset = tabPositions.values.maxOfOrNull { it.left + it.width } ?: 0f
    // coerceIn throws if maxOffset is below the indicator width. Example: tabs ending at 300 with
    // width 100 clamp the offset to 0..200.
    val coercedOffset = newOffset.coerceIn(0f, maxOffset - indicatorWidth.value)
    indicatorOffsetX.snapTo(coercedOffset)
}
