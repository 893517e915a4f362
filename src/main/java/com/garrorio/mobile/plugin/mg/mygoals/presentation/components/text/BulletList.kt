package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text

import a_plugin.AppTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.garrorio.evromex.R

/**
 * BulletList Component
 *
 * Displays a title and a bulleted list of items.
 *
 * @param modifier Optional Modifier for the component
 * @param titleStyle Optional custom text style for title (defaults to MaterialTheme.typography.titleMedium)
 * @param itemStyle Optional custom text style for items (defaults to MaterialTheme.typography.bodyMedium)
 * @param spacing Optional start padding of each bullet item (defaults to R.dimen.spacing_1s)
 * @param title The heading text
 * @param items List of bullet point items
 */
@Composable
fun BulletList(
    modifier: Modifier = Modifier,
    titleStyle: TextStyle? = null,
    itemStyle: TextStyle? = null,
    spacing: Dp = Dp(dimensionResource(R.dimen.spacing_1s).value),
    title: String,
    items: List<String>,
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            style = titleStyle ?: MaterialTheme.typography.titleMedium
        )

        // The spacer sits inside the check, so an empty list renders only the title with no
        // trailing gap.
        if (items.isNotEmpty()) {
            // The gap below the title is always spacing_1s. The spacing parameter only indents the
            // items and does not change this gap.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))
            items.forEach { item ->
                Text(
                    text = "•  $item", // Bullet character with spacing
                    style = itemStyle ?: MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(start = spacing)
                )
            }
        }
    }
}

// === PREVIEWS ===

@Preview
@Composable
private fun BulletListPreview(
    @PreviewParameter(BulletListPreviewProvider::class) data: BulletListData,
) {
    AppTheme {
        // spacing is not passed, so every preview uses the spacing_1s default indent.
        BulletList(
            title = data.title,
            items = data.items,
            titleStyle = data.titleStyle,
            itemStyle = data.itemStyle,
        )
    }
}

private class BulletListPreviewProvider : PreviewParameterProvider<BulletListData> {
    /**
     * The previews cover zero to four items. The zero case exercises the title-only path.
     */
    override val values: Sequence<BulletListData> = sequenceOf(
        newBulletListData(title = "Bullet List 1", itemCount = 0), // empty
        newBulletListData(title = "Bullet List 1", itemCount = 1),
        newBulletListData(title = "Bullet List 2", itemCount = 2),
        newBulletListData(title = "Bullet List 3", itemCount = 3),
        newBulletListData(title = "Bullet List 4", itemCount = 4),
    )
}

// Three items get a larger title, four items get larger item text
private fun newBulletListData(title: String, itemCount: Int): BulletListData {
    // The range 1..0 is empty, so itemCount 0 gives an empty list. itemCount 2 gives "Bullet list
    // item  1" and "Bullet list item  2".
    val items = (1..itemCount).map { "Bullet list item  $it" }
    val titleStyle = if (itemCount == 3) TextStyle(fontSize = 24.sp) else null
    val itemStyle = if (itemCount == 4) TextStyle(fontSize = 18.sp) else null
    // The arguments are positional, so they must follow BulletListData's order: titleStyle,
    // itemStyle, title, items.
    return BulletListData(titleStyle, itemStyle, title, items)
}
