/*
 * Draws a tab's count badge in one of four states. Each public function only picks a background
 * and text colour from AppTheme and passes them, with the count, to the one private drawer.
 */
package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A tab's [Counter] badge in each of the tab's states: the count on a rounded tint.
 */
object TrailingBadges {
    @Composable
    fun defaultBadge(count: Int, modifier: Modifier = Modifier) =
        CountBadge(count, AppTheme.colors.surface.muted, AppTheme.colors.text.primary, modifier)

    @Composable
    fun activeBadge(count: Int, modifier: Modifier = Modifier) =
        CountBadge(count, AppTheme.colors.background.accent, AppTheme.colors.content.inverse, modifier)

    @Composable
    fun pressedBadge(count: Int, modifier: Modifier = Modifier) =
        CountBadge(count, AppTheme.colors.surface.accent, AppTheme.colors.text.accent, modifier)

    @Composable
    fun disabledBadge(count: Int, modifier: Modifier = Modifier) =
        CountBadge(count, AppTheme.colors.surface.secondary, AppTheme.colors.content.disabled, modifier)

    @Composable
    private fun CountBadge(count: Int, background: Color, textColor: Color, modifier: Modifier) {
        // The background comes before the padding, so the tint also covers the 6 dp on each side
        // of the digits. RoundedCornerShape(50) is a 50 percent corner radius, which gives a
        // one-line badge fully round ends. The count is shown as is, with no cap: 120 shows as
        // "120".
        Text(
            count.toString(),
            modifier.background(background, RoundedCornerShape(50)).padding(horizontal = 6.dp),
            color = textColor,
            style = AppTheme.typography.captionBold,
        )
    }
}
