/*
 * Immutable value holder for one state of the image snapshot flyout animation: whether it is
 * running, plus the alphas, scale, offset and blur it draws with.
 */
package a_plugin

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

data class ImageSnapshotFlyoutAnimationState(
    val isAnimationRunning: Boolean,
    val flashAlpha: Float,
    val backgroundScrimAlpha: Float,
    val imageScale: Float,
    val imageOffset: Offset,
    val imageAlpha: Float,
    val blurRadius: Dp,
)
