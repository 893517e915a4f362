/*
 * Shows flex options as one rounded, outlined card made of stacked rows. FlexOptionsList sets up
 * the outer LazyColumn and its single outline, then passes the list and both callbacks to
 * buildFlexOptionsLazyColumn. That function shapes each row by its index, so only the outer
 * corners of the card are rounded, and it draws dividers between rows. A row tap sends the whole
 * model to the caller, while a tap on the menu icon sends only the option's id. A preview at the
 * end renders three sample options inside AppTheme.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components

import a_plugin.AppTheme

import android.net.Uri
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.addImageTransformation
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContained
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionListType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionMealFit
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel

@Composable
fun FlexOptionsList(
    flexOptions: List<FlexOptionUiModel>,
    onItemClick: (FlexOptionUiModel) -> Unit,
    onContextMenuClick: (String) -> Unit
) {
    // The same shape is used for the clip and for the border, so the outline follows the rounded
    // corners of the clipped rows.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r))
    LazyColumn(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.spacing_2s))
            .clip(shape)
            // Drawing the outline only once for the entire LazyColumn
            .border(
                width = 0.33.dp,
                color = MaterialTheme.colorScheme.outline,
                shape = shape
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The rows are built in the LazyListScope receiver of this lambda, because items can only
        // be called there.
        buildFlexOptionsLazyColumn(
            flexOptions = flexOptions,
            onItemClick = onItemClick,
            onContextMenuClick = onContextMenuClick
        )
    }
}

/**
 * This is an extension on LazyListScope, so it can only be called inside a lazy list's content
 * block, such as the one in FlexOptionsList.
 */
private fun LazyListScope.buildFlexOptionsLazyColumn(
    flexOptions: List<FlexOptionUiModel>,
    onItemClick: (FlexOptionUiModel) -> Unit,
    onContextMenuClick: (String) -> Unit
) {
    // Items are created by count with an index rather than from the list itself, because the index
    // decides the corner shape and whether a divider is drawn. An empty list adds no rows.
    items(
        count = flexOptions.size,
    ) {
        val flexOption = flexOptions[it]
        // With one item, both flags are true, so the row gets all four corners rounded and no
        // divider.
        val isFirstItem = it == 0
        val isLastItem = it == flexOptions.lastIndex

        val cornerRadius = dimensionResource(R.dimen.radius_r)
        // For a list of three, row 0 rounds its top corners, row 1 stays square, and row 2 rounds
        // its bottom corners. Together they match the card shape clipped by FlexOptionsList.
        val shape = RoundedCornerShape(
            topStart = if (isFirstItem) cornerRadius else 0.dp,
            topEnd = if (isFirstItem) cornerRadius else 0.dp,
            bottomEnd = if (isLastItem) cornerRadius else 0.dp,
            bottomStart = if (isLastItem) cornerRadius else 0.dp,
        )
        // The image URL is URI-decoded before addImageTransformation is applied to it. The menu
        // icon has minimumInteractiveComponentSize, so its touch target can be larger than its
        // 20x20 size. Its ripple is unbounded, so it is not clipped to the icon. Its click reports
        // only flexOption.id, while a tap on the rest of the row reports the full model.
        ListItemContained(
            onItemClick = {
                onItemClick(flexOption)
            },
            shape = shape,
            leadingContent = { _ ->
                val transformedImageUrl = Uri.decode(flexOption.imageUrl)
                    .addImageTransformation("200x166", "3x")

                AsyncImage(
                    model = transformedImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 80.dp, height = 52.dp)
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
                        .testTag("flex_options_list_item_image_tag"),
                    contentScale = ContentScale.Crop,
                )
            },
            title = flexOption.recipeTitle,
            subtitleContent = { _ ->
                Row (
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The flag icon has no content description and only shows the meal fit as a
                    // color. The Text next to it carries the meal fit as a label.
                    Icon(
                        painter = painterResource(R.drawable.ic_flag),
                        contentDescription = null,
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.size_20x20))
                            .testTag("flex_options_list_subtitle_icon_tag"),
                        tint = flexOption.mealFit.getColor()
                    )
                    // The spacer separates the flag icon from the meal-fit label.
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_0_5s)))
                    Text(
                        text = flexOption.mealFit.getDefaultLabel(),
                        modifier = Modifier
                            .testTag("flex_options_list_item_subtitle_tag"),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            },
            trailingContent = { _ ->
                Icon(
                    painter = painterResource(R.drawable.ic_menu_context),
                    modifier = Modifier.size(dimensionResource(R.dimen.size_20x20))
                        .minimumInteractiveComponentSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                bounded = false,
                                radius = dimensionResource(R.dimen.spacing_2s)
                            ),
                            onClick = { onContextMenuClick(flexOption.id) },
                        )
                        .testTag("flex_options_list_item_menu_tag"),
                    contentDescription = null,
                )
            }
        )

        // Dividers go only between rows. The last row has no divider because the card's outer
        // border already closes the bottom edge. Each divider starts 100dp from the start edge and
        // has the same 0.33dp width and outline color as the card border.
        if(!isLastItem) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 100.dp),
                thickness = 0.33.dp,
                color = MaterialTheme.colorScheme.outline,
            )
        }
    }
}

@Composable
@FontScalePreviews
private fun FlexOptionsListPreview() {
    // The samples use the mealFit values GREAT, MODERATE and POOR, one of each, so each value's
    // color and label can be checked side by side.
    val list = listOf(
        FlexOptionUiModel(
            id = "meal_1",
            imageUrl = "https://images.example/uploads/recipe-photo.jpg",
            listType = FlexOptionListType.SUGGESTIONS,
            rank = 1,
            mealFit = FlexOptionMealFit.GREAT,
            recipeId = "grilled_chicken_bowl",
            recipeTitle = "Grilled Chicken & Rice Bowl",
            status = "active"
        ),

        FlexOptionUiModel(
            id = "meal_2",
            imageUrl = "https://images.example/uploads/recipe-photo.jpg",
            listType = FlexOptionListType.BREAKFAST,
            rank = 2,
            mealFit = FlexOptionMealFit.MODERATE,
            recipeId = "chicken_veggie_mix",
            recipeTitle = "Chicken Veggie Mix",
            status = "active"
        ),

        FlexOptionUiModel(
            id = "meal_3",
            imageUrl = "https://images.example/uploads/recipe-photo.jpg",
            listType = FlexOptionListType.SUGGESTIONS,
            rank = 3,
            mealFit = FlexOptionMealFit.POOR,
            recipeId = "creamy_chicken_rice",
            recipeTitle = "Creamy Chicken Rice",
            status = "active"
        )
    )
    // AppTheme wraps the list so that the MaterialTheme colors and typography used by the rows
    // come from the app theme.
    AppTheme {
        // The callbacks do nothing because the preview only shows the layout.
        FlexOptionsList(
            flexOptions = list,
            onItemClick = { },
            onContextMenuClick = { }
        )
    }
}
