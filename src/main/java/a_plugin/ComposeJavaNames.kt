package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// Compose members under the names the lowered Java composables (TabsDemoScreens) call: Java cannot call Kotlin's
// members that take or return inline classes (Dp, Color, Updater), so these forward to them. Dps are floats and
// colours ARGB longs here.

/** A layout node's (N, Compose UI's ComposeUiNode) updates, as Compose's Layout makes them. */
object Checks {
    @JvmStatic
    fun <N, T> updateRemembered(composer: Composer, value: T, block: N.(T) -> Unit) = Updater<N>(composer).set(value, block)

    @JvmStatic
    fun <N> updateSetValue(composer: Composer, value: Int, block: N.(Int) -> Unit) = Updater<N>(composer).set(value, block)

    @JvmStatic
    fun <N> updateWithInvalidate(composer: Composer, block: N.() -> Unit) = Updater<N>(composer).reconcile(block)
}

object ColumnArrangements {
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic
    fun spacedByAligned(space: Float, alignment: Alignment.Horizontal): Arrangement.Horizontal =
        Arrangement.spacedBy(space.dp, alignment)
}

object PaddingModifiers {
    /** Bit 2 of [defaults] leaves [vertical] at its default, 0. */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int) =
        modifier.padding(horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)

    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape) = modifier.clip(shape)
}

object ModifierFactory {
    /** The full width's [fraction]. */
    @JvmStatic
    fun weight(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun height(modifier: Modifier, height: Int) = modifier.height(height.dp)
}

object ShapeFactory {
    @JvmStatic
    fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
}

object BorderModifiers {
    /** The [color] filling the [shape] behind the content. */
    @JvmStatic
    fun border(modifier: Modifier, color: Long, shape: Shape) = modifier.background(Color(color.toULong()), shape)
}

object TextComposables {
    @Composable
    @JvmStatic
    fun Text(modifier: Modifier?, text: String, style: TextStyle, color: Long) =
        androidx.compose.material3.Text(text, modifier ?: Modifier, Color(color.toULong()), style = style)
}

object ComposeCheck {
    @Composable
    @JvmStatic
    fun divider(modifier: Modifier, thickness: Float = DividerDefaults.Thickness.value, color: Long) =
        HorizontalDivider(modifier, thickness.dp, Color(color.toULong()))
}

object ScaffoldComposables {
    @Composable
    @JvmStatic
    fun Scaffold(contentWindowInsets: WindowInsets, content: @Composable (PaddingValues) -> Unit) =
        androidx.compose.material3.Scaffold(contentWindowInsets = contentWindowInsets, content = content)
}

/** The theme's colours that the lowered Java composables read. */
object AppThemeColors {
    @JvmStatic
    fun textPrimary(composer: Composer) = AppTheme.colors(composer).text.primary.value.toLong()

    @JvmStatic
    fun textSecondary(composer: Composer) = AppTheme.colors(composer).text.secondary.value.toLong()

    @JvmStatic
    fun surfaceSecondary(composer: Composer) = AppTheme.colors(composer).surface.secondary.value.toLong()

    @JvmStatic
    fun divider(composer: Composer) = AppTheme.colors(composer).surface.divider.value.toLong()
}
