/*
 * Wraps a nullable ErrorMessageState in observable Compose state, null by default.
 */
package a_plugin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ContextMenuStateHolder(
    val state: MutableState<ErrorMessageState?> = mutableStateOf(null),
)
