package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/**
 * Sets the composable content of a ComposeView that a layout or a screen holds.
 */
fun ComposeView.setComposeViewContent(content: @Composable () -> Unit) {
    setContent(content)
}
