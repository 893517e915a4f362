package a_plugin

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Content no wider than the app's content width on wide screens. */
fun Modifier.maxContentWidth(): Modifier = widthIn(max = 608.dp)
