/*
 * A sealed set of composable theme accessors that subclasses implement: a text style, padding
 * values and three float measures for spacing and elevation.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle

sealed class ThemeTokens3 {
    @Composable
    abstract fun getTextStyle(): TextStyle
    @Composable
    abstract fun getShape(): PaddingValues
    @Composable
    abstract fun getSpacingLarge(): Float
    @Composable
    abstract fun getSpacingSmall(): Float
    @Composable
    abstract fun getElevation(): Float
}
