package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.q

/**
 * Sealed, so every token set is a subclass declared in this package and module.
 */
sealed class ThemeTokens3 {
    @Composable
    abstract fun getTextStyle(): q
    @Composable
    abstract fun getShape(): l29
    @Composable
    abstract fun getSpacingLarge(): Float
    @Composable
    abstract fun getSpacingSmall(): Float
    @Composable
    abstract fun getElevation(): Float
}
