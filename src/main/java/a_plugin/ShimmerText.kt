package a_plugin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton

/**
 * A text that is not there yet (null) shows as a shimmering one-line placeholder in the text's
 * style; once it is there it shows as plain text.
 */
@Composable
fun ShimmerText(
    text: String?,
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color,
    textAlign: TextAlign? = null,
) {
    if (text == null) {
        Text(text = " ", modifier = modifier.skeleton(loading = true), style = style)
    } else {
        Text(text = text, modifier = modifier, style = style, color = color, textAlign = textAlign)
    }
}
