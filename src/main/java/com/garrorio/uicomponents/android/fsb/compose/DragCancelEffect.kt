/*
 * Sends the tab indicator back to a given tab after a cancelled drag by launching two coroutines
 * on the receiver scope, one animating the offset and one the width, so both run at once.
 */
package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.TabPosition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.dragCancelEffect(
    indicatorOffsetX: Animatable<Float, AnimationVector1D>,
    targetPos: TabPosition,
    indicatorWidth: Animatable<Float, AnimationVector1D>
) {
    launch { animateDragCancelOffset(indicatorOffsetX, targetPos) }
    launch { animateDragCancelWidth(indicatorWidth, targetPos) }
}
