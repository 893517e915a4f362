package a_plugin

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The design system's spinner: an indeterminate progress ring in the given colour and stroke.
 */
object LinearProgressComposables {
    @Composable
    operator fun invoke(
        color: Color,
        strokeWidth: Dp,
        modifier: Modifier = Modifier,
    ) {
        CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = strokeWidth)
    }
}
