/*
 * Renders a tappable list row: an optional 64x64 leading slot, a title column with a subtitle
 * slot, and a trailing slot that falls back to a caret or a checkmark icon. ListItemContained
 * builds the Row and hands the title and subtitle to the private TitleColumn, which applies the
 * line limit and the overflow mode. The fill, the optional border and the row's outline all use
 * the single shape parameter, so the border follows the background's corners. The preview renders
 * the row with the completion flag taken from ListItemContainedPreviewParameterProvider.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list

import a_plugin.AppTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.then
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.thenOnTrue
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews

/**
 * The whole row is one click target. trailingIconSize and completed only matter when
 * trailingContent is null.
 */
@Composable
fun ListItemContained(
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit,
    showBorder: Boolean = true,
    shape: Shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r)),
    leadingContent: (@Composable (Modifier) -> Unit)? = null,
    title: String,
    titleColor: Color = AppTheme.colors.content.primary,
    titleStyle: TextStyle = AppTheme.typography.body,
    maxLines: Int = 1,
    ellipsize: Boolean = true,
    subtitleContent: @Composable (Modifier) -> Unit = {},
    trailingContent: (@Composable (Modifier) -> Unit)? = null,
    trailingIconSize: DpSize? = null,
    completed: Boolean = false,
) {
    // The caller's modifier comes first in the chain, so any size or padding it sets wraps the
    // test tag, the click area, the fill and the border added here.
    Row(
        modifier = modifier
            .testTag("collectionItem")
            .fillMaxWidth()
            .clickable { onItemClick() }
            .background(color = AppTheme.colors.surface.primary, shape = shape)
            .thenOnTrue(showBorder) {
                // Hairline border drawn with the same shape as the background, and added only when
                // showBorder is true.
                border(width = 0.33.dp, color = AppTheme.colors.border.outline, shape = shape)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This Box is emitted even without leading content. It then has no padding and no child,
        // so it measures to zero size and the title starts at the row's edge.
        Box(
            modifier = Modifier
                .thenOnTrue(leadingContent != null) {
                    // Only start, top and bottom padding is set here. The gap to the title comes
                    // from the title column's horizontal padding.
                    padding(
                        start = dimensionResource(R.dimen.spacing_1s),
                        top = dimensionResource(R.dimen.spacing_1s),
                        bottom = dimensionResource(R.dimen.spacing_1s),
                    )
                }
                .testTag("list_item_image_tag"),
        ) {
            if (leadingContent != null) {
                // The slot gets a 64x64 modifier pinned to the top start. It takes that size only
                // if the slot's composable applies the modifier it receives.
                leadingContent(
                    Modifier
                        .size(
                            width = dimensionResource(R.dimen.size_64x64),
                            height = dimensionResource(R.dimen.size_64x64),
                        )
                        .align(Alignment.TopStart),
                )
            }
        }

        // weight(1f) gives the title column whatever width is left after the leading and trailing
        // parts are measured. A long title therefore wraps or ellipsizes instead of pushing the
        // trailing part out of the row.
        TitleColumn(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(weight = 1f)
                .padding(
                    vertical = dimensionResource(R.dimen.spacing_1_5s),
                    horizontal = dimensionResource(R.dimen.spacing_2s),
                ),
            title = title,
            titleColor = titleColor,
            maxLines = maxLines,
            ellipsize = ellipsize,
            titleStyle = titleStyle,
            content = { subtitleContent(it) },
        )

        // A supplied trailingContent replaces the icon entirely and is only centred vertically.
        if (trailingContent != null) {
            trailingContent(Modifier.align(Alignment.CenterVertically))
        } else {
            // Without trailing content a caret is shown, or a checkmark once the item is completed
            Box(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.spacing_1s))
                    .align(Alignment.CenterVertically)
                    .then(
                        trailingIconSize != null,
                        { Modifier.size(trailingIconSize!!) },
                        {
                            // This is the fallback size when trailingIconSize is null: a 16x16
                            // box.
                            Modifier.size(
                                DpSize(
                                    dimensionResource(R.dimen.size_16x16),
                                    dimensionResource(R.dimen.size_16x16),
                                ),
                            )
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // Both icons use fillMaxSize, so the surrounding Box's size sets the icon size.
                // With a null contentDescription, accessibility services do not describe them.
                if (completed) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_checkmark_circle_filled),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        tint = AppTheme.colors.content.accent,
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_caret_right_light),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        tint = AppTheme.colors.content.secondary,
                    )
                }
            }
        }
    }
}

/**
 * Preview with different font sizes.
 */
@FontScalePreviews
@Composable
private fun ListItemContainedPreview(
    @PreviewParameter(ListItemContainedPreviewParameterProvider::class) data: ListItemContainedPreviewParameterProvider.ListItemContainedPreviewData,
) {
    // Setting maxLines to Int.MAX_VALUE with ellipsize false means the title is never cut. The
    // leading and subtitle slots are empty Boxes, so the leading area still takes its 64x64 size.
    AppTheme {
        ListItemContained(
            modifier = Modifier,
            onItemClick = {},
            leadingContent = { modifier -> Box(modifier = modifier) },
            title = "Title",
            maxLines = Int.MAX_VALUE,
            ellipsize = false,
            subtitleContent = { modifier -> Box(modifier = modifier) },
            completed = data.isCompleted,
        )
    }
}

@Composable
private fun TitleColumn(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color = AppTheme.colors.content.primary,
    maxLines: Int,
    ellipsize: Boolean,
    titleStyle: TextStyle = AppTheme.typography.body,
    content: @Composable (Modifier) -> Unit,
) {
    // spacedBy adds the gap only between emitted children, so a subtitle slot that draws nothing
    // adds no extra space below the title.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s)),
    ) {
        Text(
            text = title,
            modifier = Modifier.testTag("list_item_text_tag"),
            color = titleColor,
            style = titleStyle,
            maxLines = maxLines,
            overflow = if (ellipsize) {
                TextOverflow.Ellipsis
            } else {
                TextOverflow.Visible
            },
        )
        // The subtitle slot receives a plain Modifier, so any sizing or padding it needs must come
        // from the slot itself.
        content(Modifier)
    }
}
