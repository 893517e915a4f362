package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

object UiUtils {

    /**
     * Convert pixel value to density independent pixel value
     * @param value represents pixel value
     * @return Dp
     */
    @Composable
    fun px2dp(value: Number): Dp {
        val localDensity = LocalDensity.current
        return with(localDensity) { value.toFloat().toDp() }
    }

    /**
     * Returns the current view height
     * @return Dp
     */
    @Composable
    fun getDeviceHeight() = getDeviceSize().height

    /**
     * Returns the current view DpSize
     * @return DpSize
     */
    @Composable
    fun getDeviceSize(): DpSize {
        val windowInfo = LocalWindowInfo.current
        // containerSize is in pixels, so it is divided by the current density; for example, 1080
        // px at density 2.625 gives about 411.4 dp.
        val screenSizeInPixels = windowInfo.containerSize
        val widthDp = px2dp(screenSizeInPixels.width)
        val heightDp = px2dp(screenSizeInPixels.height)
        return DpSize(widthDp, heightDp)
    }

    /**
     * Returns the current view width
     * @return Dp
     */
    @Composable
    fun getDeviceWidth() = getDeviceSize().width

    /**
     * This is the inverse of px2dp and also reads LocalDensity, so it can only be called during
     * composition; for example, 16.dp at density 3 gives 48f.
     */
    @Composable
    fun dp2px(dpValue: Dp): Float {
        val localDensity = LocalDensity.current
        return with(localDensity) { dpValue.toPx() }
    }
}
