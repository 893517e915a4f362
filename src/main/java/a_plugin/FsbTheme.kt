/*
 * Holds the FSB colours and text styles in two static composition locals. Their defaults equal
 * what FSBTheme provides, so components read the same values with or without an FSBTheme ancestor.
 * FSBTheme's getters and fsbTheme() only read those locals and must run in composition.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The FSB components' colours: button contents and the surfaces of dialogs. */
@Immutable
data class FsbColors(
    val buttonContent: Color = Color(0xFF1A1A1A),
    val outlinedButtonContent: Color = Color(0xFF1A1A1A),
    val textButtonContent: Color = Color(0xFF2E7D32),
    val surface: Color = Color(0xFFFFFFFF),
    val onBackground: Color = Color(0xFF1A1A1A),
    val onBackgroundVariant: Color = Color(0xFF5C5C5C),
)

/** The FSB components' text styles. */
@Immutable
data class FsbTypography(
    val headingS: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    val body: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
)

val LocalFsbColors = staticCompositionLocalOf { FsbColors() }

val LocalFsbTypography = staticCompositionLocalOf { FsbTypography() }

/** The FSB theme: `FSBTheme { ... }` provides it, `FSBTheme.colors` and `fsbTheme().colors` read it. */
object FSBTheme {
    /**
     * ReadOnlyComposable fits because the getter only reads a local and emits nothing.
     */
    val colors: FsbColors
        @Composable
        @ReadOnlyComposable
        get() = LocalFsbColors.current

    val typography: FsbTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalFsbTypography.current

    /**
     * As operator invoke, the object itself is called like a composable, as in FSBTheme { ... }.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        CompositionLocalProvider(
            LocalFsbColors provides FsbColors(),
            LocalFsbTypography provides FsbTypography(),
            content = content,
        )
    }
}

/**
 * Returns the single FSBTheme object; nothing new is created.
 */
@Composable
@ReadOnlyComposable
fun fsbTheme(): FSBTheme = FSBTheme
