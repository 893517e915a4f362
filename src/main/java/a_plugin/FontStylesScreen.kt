/*
 * Shows a debug screen of the theme's text styles: a top bar with a back button, then a scrolling
 * column where each row writes a style's name in that style over a tinted band. The pairs are
 * built inside AppTheme, so AppTheme.typography and AppTheme.colors read the theme it provides.
 */
package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.garrorio.evromex.R

/**
 * The design system's font styles: each of the theme's text styles, its name written in it on the
 * theme accent at 20% alpha (the rows of `TextStyleListItemContent`); [onBack] leaves the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FontStylesScreen(onBack: () -> Unit) {
    AppTheme {
        val typography = AppTheme.typography
        // Each pair is a string resource id with the style it names. The id is also the row's key,
        // so ids must stay distinct.
        val styles = listOf(
            R.string.tmde_mobile_debug_font_style_headline to typography.headline,
            R.string.tmde_mobile_debug_font_style_title to typography.title,
            R.string.tmde_mobile_debug_font_style_subtitle to typography.subtitle,
            R.string.tmde_mobile_debug_font_style_section_title to typography.sectionTitle,
            R.string.tmde_mobile_debug_font_style_body to typography.body,
            R.string.tmde_mobile_debug_font_style_body_small to typography.bodySmall,
            R.string.tmde_mobile_debug_font_style_item_text to typography.itemText,
            R.string.tmde_mobile_debug_font_style_label to typography.label,
            R.string.tmde_mobile_debug_font_style_caption to typography.caption,
        )
        // One colour for every row: the theme accent with alpha 0.2, drawn behind the full row
        // width.
        val background = AppTheme.colors.content.accent.copy(alpha = 0.2f)
        // Scaffold passes the insets its top bar takes. Padding the column by them keeps the first
        // rows below the bar.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.tmde_mobile_debug_font_styles_title)) },
                    navigationIcon = { TextButton(onClick = onBack) { Text(stringResource(R.string.tmde_mobile_debug_back)) } },
                )
            },
        ) { insets ->
            LazyColumn(modifier = Modifier.padding(insets)) {
                // Destructures each pair. Keying rows by it.first relies on the resource ids being
                // unique, as LazyColumn requires of keys.
                items(styles, key = { it.first }) { (titleRes, style) ->
                    Text(
                        text = stringResource(titleRes),
                        modifier = Modifier.fillMaxWidth().background(background, RectangleShape),
                        style = style,
                    )
                }
            }
        }
    }
}
