/*
 * Defines the design system's colour and text style sets as immutable data classes whose defaults
 * form the standard theme, and hands them to composables through two static composition locals.
 * AppTheme { ... } provides a chosen pair to its content, and every reader here (AppTheme.colors,
 * DesignSystem, appColors(), colors, typography) ends at the same two locals. Outside any AppTheme
 * block the locals fall back to fresh default instances, so reads still succeed with the standard
 * values.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The design system's colours, in groups by role. Screens read them through [AppTheme.colors],
 * [DesignSystem.colors], [appColors] or the bare [colors].
 */
@Immutable
data class AppColors(
    val content: Content = Content(),
    val text: Text = Text(),
    val background: Background = Background(),
    val border: Border = Border(),
    val surface: Surface = Surface(),
    val status: Status = Status(),
    val interactiveNormal: Color = Color(0xFF2E7D32),
    val anakiwa: Color = Color(0xFF9DE5FF),
    val turquoiseGreen: Color = Color(0xFFA0D6B4),
    val neutral: Neutral = Neutral(),
    val outline: Outline = Outline(),
    val lines: Lines = Lines(),
) {
    @Immutable
    data class Content(
        val primary: Color = Color(0xFF1A1A1A),
        val secondary: Color = Color(0xFF5C5C5C),
        val tertiary: Color = Color(0xFF8A8A8A),
        val onSurface: Color = Color(0xFF1A1A1A),
        val inverse: Color = Color(0xFFFFFFFF),
        val accent: Color = Color(0xFF2E7D32),
        val negative: Color = Color(0xFFC62828),
        val warning: Color = Color(0xFFEF6C00),
        val success: Color = Color(0xFF2E7D32),
        val info: Color = Color(0xFF1565C0),
        val onError: Color = Color(0xFFFFFFFF),
        val disabled: Color = Color(0xFFA8A8A8),
    )

    /**
     * Text repeats several Content defaults as separate values, so changing a colour in one group
     * leaves the other as it was.
     */
    @Immutable
    data class Text(
        val primary: Color = Color(0xFF1A1A1A),
        val secondary: Color = Color(0xFF5C5C5C),
        val tertiary: Color = Color(0xFF8A8A8A),
        val accent: Color = Color(0xFF2E7D32),
        val chartLabel: Color = Color(0xFF5C5C5C),
        val onImage: Color = Color(0xFFFFFFFF),
        val error: Color = Color(0xFFC62828),
        val warning: Color = Color(0xFFEF6C00),
    )

    /**
     * A grey ramp: strong is darkest, then primary, muted and subtle.
     */
    @Immutable
    data class Neutral(
        val primary: Color = Color(0xFF5C5C5C),
        val strong: Color = Color(0xFF1A1A1A),
        val subtle: Color = Color(0xFFA8A8A8),
        val muted: Color = Color(0xFF8A8A8A),
    )

    @Immutable
    data class Outline(val primary: Color = Color(0xFFD6D6D6))

    /**
     * Background.error is the full red of Content.negative, not a pale tint like success, info and
     * warning.
     */
    @Immutable
    data class Background(
        val primary: Color = Color(0xFFFFFFFF),
        val secondary: Color = Color(0xFFF5F5F5),
        val subtle: Color = Color(0xFFFAFAFA),
        val highlight: Color = Color(0xFFE8F5E9),
        val tagLabel: Color = Color(0xFFFFE082),
        val base: Color = Color(0xFFFFFFFF),
        val divider: Color = Color(0xFFEBEBEB),
        val accent: Color = Color(0xFF2E7D32),
        val success: Color = Color(0xFFE8F5E9),
        val info: Color = Color(0xFFE3F2FD),
        val warning: Color = Color(0xFFFFF3E0),
        val error: Color = Color(0xFFC62828),
    )

    @Immutable
    data class Border(
        val primary: Color = Color(0xFFD6D6D6),
        val subtle: Color = Color(0xFFEBEBEB),
        val outline: Color = Color(0xFFD6D6D6),
    )

    /**
     * scrim is black with alpha 0x99, 153 of 255 or about 60% opacity, the same dim
     * ActionSheetPopup puts behind its sheet.
     */
    @Immutable
    data class Surface(
        val primary: Color = Color(0xFFFFFFFF),
        val secondary: Color = Color(0xFFF5F5F5),
        val accent: Color = Color(0xFFE8F5E9),
        val muted: Color = Color(0xFFEEEEEE),
        val divider: Color = Color(0xFFEBEBEB),
        val scrim: Color = Color(0x99000000),
        val stripeLight: Color = Color(0xFFF5F5F5),
        val stripeDark: Color = Color(0xFFE0E0E0),
        val lowest: Color = Color(0xFFFFFFFF),
    )

    @Immutable
    data class Status(
        val neutral: Color = Color(0xFF8A8A8A),
        val accent: Color = Color(0xFF2E7D32),
        val error: Color = Color(0xFFC62828),
        val success: Color = Color(0xFF2E7D32),
    )

    @Immutable
    data class Lines(val divider: Color = Color(0xFFEBEBEB))
}

/**
 * The design system's text styles.
 */
@Immutable
data class AppTypography(
    val headline: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.Bold),
    val title: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    val subtitle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium),
    val sectionTitle: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold),
    val body: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val bodySmall: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val itemText: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val label: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val caption: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val titleBold: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.ExtraBold),
    val captionBold: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Bold),
    val sectionHeader: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold),
) {
    /** The current theme's styles under the names the notification center reads them by (`AppTypography.body`). */
    companion object {
        /**
         * Each getter reads AppTheme.typography on every call, so it follows the enclosing
         * AppTheme block rather than a fixed style.
         */
        val heading @Composable @ReadOnlyComposable get() = AppTheme.typography.headline
        val body @Composable @ReadOnlyComposable get() = AppTheme.typography.body
        /**
         * bodyBold is built anew with copy on each read; with the defaults it is 16sp text on a
         * 24sp line, weight Bold.
         */
        val bodyBold @Composable @ReadOnlyComposable get() = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold)
        val caption @Composable @ReadOnlyComposable get() = AppTheme.typography.caption
    }
}

/**
 * A static local: providing a different value recomposes the whole content under the provider, not
 * just its readers; without a provider the factory yields default AppColors().
 */
val LocalAppColors = staticCompositionLocalOf { AppColors() }

/**
 * Text styles get the same fallback: AppTypography() with the defaults above.
 */
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/**
 * The theme: `AppTheme { ... }` provides its colours and typography to the content; `AppTheme.colors`
 * reads them in source-form composables and `AppTheme.colors(composer)` in lowered ones.
 */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTypography.current

    /** The colours under the name the my recipes tab reads them by. */
    val colorScheme: AppColors
        /**
         * Returns the very instance colors does, so both names always agree.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    @OptIn(InternalComposeApi::class)
    fun colors(composer: Composer): AppColors = composer.consume(LocalAppColors)

    @OptIn(InternalComposeApi::class)
    fun typography(composer: Composer): AppTypography = composer.consume(LocalAppTypography)

    /**
     * invoke lets AppTheme { } be written like a composable; its arguments default to the same
     * values the locals fall back to, so a bare AppTheme { } shows the standard theme.
     */
    @Composable
    operator fun invoke(
        colors: AppColors = AppColors(),
        typography: AppTypography = AppTypography(),
        content: @Composable () -> Unit,
    ) {
        // Both locals are provided together; an inner AppTheme overrides them for its own content
        // only.
        CompositionLocalProvider(
            LocalAppColors provides colors,
            LocalAppTypography provides typography,
            content = content,
        )
    }
}

/** The same theme values for lowered composables that read them as `DesignSystem.colors(composer)`. */
object DesignSystem {
    /**
     * Forwards to AppTheme, so both objects read the same locals.
     */
    fun colors(composer: Composer): AppColors = AppTheme.colors(composer)

    fun typography(composer: Composer): AppTypography = AppTheme.typography(composer)
}

/**
 * These top-level aliases (appColors(), colors, typography and appTypography()) each return
 * exactly what AppTheme's getters return.
 */
@Composable
@ReadOnlyComposable
fun appColors(): AppColors = AppTheme.colors

val colors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = AppTheme.colors

val typography: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = AppTheme.typography

@Composable
@ReadOnlyComposable
fun appTypography(): AppTypography = AppTheme.typography
