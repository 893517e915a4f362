/*
 * Settles the indicator onto the chosen tab when a drag ends by launching two coroutines on the
 * receiver scope, one animating the offset and one the width, in parallel.
 */
package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.TabPosition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.dragEndEffect(
    indicatorOffsetX: Animatable<Float, AnimationVector1D>,
    targetPos: TabPosition,
    indicatorWidth: Animatable<Float, AnimationVector1D>
) {
    launch { animateDragEndOffset(indicatorOffsetX, targetPos) }
    launch { animateDragEndWidth(indicatorWidth, targetPos) }
}
