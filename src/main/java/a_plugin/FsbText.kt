package a_plugin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

/** The design system's text: a label in the given style and colour. */
@Composable
fun FsbText(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
) {
    Text(text = text, modifier = modifier, color = color, style = style, onTextLayout = onTextLayout ?: {})
}
