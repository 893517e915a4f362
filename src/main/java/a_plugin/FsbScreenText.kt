package a_plugin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/** The design system's colours as the FSB screens read them: content colours and surfaces. */
@Immutable
data class FsbScreenColors(val content: AppColors.Content, val surface: Surface) {
    @Immutable
    data class Surface(val background: Color, val divider: Color)
}

/** The theme's colours ([AppTheme]) for FSB screens. */
@Composable
@ReadOnlyComposable
fun fsbColors(): FsbScreenColors {
    val colors = AppTheme.colors
    return FsbScreenColors(colors.content, FsbScreenColors.Surface(colors.background.primary, colors.surface.divider))
}

/** The FSB text styles. */
@Immutable
data class FsbTextStyles(
    val headlineLarge: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.Bold),
    val headlineMedium: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val bodySmall: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
)

val FSBTypography = FsbTextStyles()

/** A text in an FSB style, by default the primary content colour. */
@Composable
fun FSBText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = FSBTypography.bodyMedium,
    color: Color = fsbColors().content.primary,
    textAlign: TextAlign? = null,
) = Text(text = text, modifier = modifier, style = style, color = color, textAlign = textAlign)
