package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The colours of the My goals sheets: interactive rows, the sheet's background and its dividers. */
@Immutable
data class EmoPlusColors(
    val interactivePrimaryDefault: Color = Color(0xFF1A1A1A),
    val interactiveTertiaryDefault: Color = Color(0xFFC62828),
    val backgroundPrimaryDefault: Color = Color(0xFFFFFFFF),
    val dividerSectionInvertedDefault: Color = Color(0xFFEBEBEB),
)

/** The text styles of the My goals sheets. */
@Immutable
data class EmoPlusTypography(
    val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
)

val LocalEmoPlusColors = staticCompositionLocalOf { EmoPlusColors() }

val LocalEmoPlusTypography = staticCompositionLocalOf { EmoPlusTypography() }

/** `EmoPlusTheme { ... }` provides the theme, `EmoPlusTheme.colors` and `.typography` read it. */
object EmoPlusTheme {
    val colors: EmoPlusColors
        @Composable
        @ReadOnlyComposable
        get() = LocalEmoPlusColors.current

    val typography: EmoPlusTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalEmoPlusTypography.current

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        CompositionLocalProvider(
            LocalEmoPlusColors provides EmoPlusColors(),
            LocalEmoPlusTypography provides EmoPlusTypography(),
            content = content,
        )
    }
}
