/*
 * Exposes the theme's default colours as flat named properties and draws a scrolling list of
 * colour swatches with their names. ColorsBase is an object, so its properties are computed once,
 * on first access. ColorListItems takes colour and name pairs from its caller and draws one row
 * for each pair.
 */
package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The theme's colours ([AppColors]' defaults), one property a colour, named by group and role: the
 * colours demo (`FsbComposeColorsActivity`) lists each of its properties, so it holds colours only.
 */
object ColorsBase {
    /**
     * Each property builds a new AppColors group with its default arguments and keeps one colour
     * from it, so these values are the defaults, not the colours of a theme chosen at runtime.
     */
    val contentPrimary = AppColors.Content().primary
    val contentSecondary = AppColors.Content().secondary
    val contentTertiary = AppColors.Content().tertiary
    val contentOnSurface = AppColors.Content().onSurface
    val contentInverse = AppColors.Content().inverse
    val contentAccent = AppColors.Content().accent
    val contentNegative = AppColors.Content().negative
    val contentWarning = AppColors.Content().warning
    val contentSuccess = AppColors.Content().success
    val contentInfo = AppColors.Content().info
    val contentOnError = AppColors.Content().onError
    val contentDisabled = AppColors.Content().disabled
    val textPrimary = AppColors.Text().primary
    val textSecondary = AppColors.Text().secondary
    val textAccent = AppColors.Text().accent
    val textChartLabel = AppColors.Text().chartLabel
    val textOnImage = AppColors.Text().onImage
    val backgroundPrimary = AppColors.Background().primary
    val backgroundSecondary = AppColors.Background().secondary
    val backgroundSubtle = AppColors.Background().subtle
    val backgroundHighlight = AppColors.Background().highlight
    val backgroundAccent = AppColors.Background().accent
    val backgroundSuccess = AppColors.Background().success
    val backgroundInfo = AppColors.Background().info
    val backgroundWarning = AppColors.Background().warning
    val backgroundError = AppColors.Background().error
    val borderPrimary = AppColors.Border().primary
    val borderSubtle = AppColors.Border().subtle
    val borderOutline = AppColors.Border().outline
    val surfacePrimary = AppColors.Surface().primary
    val surfaceSecondary = AppColors.Surface().secondary
    val surfaceAccent = AppColors.Surface().accent
    val surfaceMuted = AppColors.Surface().muted
    val surfaceDivider = AppColors.Surface().divider
    val surfaceScrim = AppColors.Surface().scrim
    val surfaceStripeLight = AppColors.Surface().stripeLight
    val surfaceStripeDark = AppColors.Surface().stripeDark
    val statusNeutral = AppColors.Status().neutral
    val statusAccent = AppColors.Status().accent
    /**
     * These last three are read from AppColors itself, not from one of its groups.
     */
    val interactiveNormal = AppColors().interactiveNormal
    val anakiwa = AppColors().anakiwa
    val turquoiseGreen = AppColors().turquoiseGreen
}

/** The colours demo's rows: each colour's swatch beside its name, inside the scaffold's [insets]. */
@Composable
fun ColorListItems(colors: List<Pair<Color, String>>, insets: PaddingValues) {
    // Padding by the scaffold's insets keeps the first and last rows clear of its bars.
    LazyColumn(modifier = Modifier.padding(insets)) {
        // Rows are keyed by name, so names must be unique: LazyColumn throws on a duplicate key.
        items(colors, key = { it.second }) { (color, name) ->
            Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // A 40dp square filled with the colour, with the name 8dp to its right.
                Box(modifier = Modifier.size(40.dp).background(color))
                Text(text = name, modifier = Modifier.padding(start = 8.dp))
            }
        }
    }
}
