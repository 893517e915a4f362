/*
 * Bundles a click callback and composable content, with a default Modifier and a default
 * ContentConfig.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ContentSlot(
    val onClick: () -> Unit,
    val modifier: Modifier = Modifier,
    val config: ContentConfig = ContentConfig(),
    val content: @Composable () -> Unit
)
