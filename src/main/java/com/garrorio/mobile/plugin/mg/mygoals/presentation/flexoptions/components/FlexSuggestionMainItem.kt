/*
 * Draws one selectable recipe suggestion as a horizontal row: a cropped thumbnail, a title with a
 * meal-fit flag and label, and a checkbox. The composable holds no state of its own. Everything
 * shown comes from the FlexOptionUiModel, and both user actions go back through callbacks. A tap
 * on the row reports the recipe's id, while a tap on the checkbox reports the whole model, so the
 * caller must supply an updated model before the tick changes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components

import a_plugin.AppTheme

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.addImageTransformation
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionListType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionMealFit
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel

/**
 * onClick receives model.recipeId, not model.id, and onSelected receives the model exactly as
 * passed, so the caller must work out the new selection value itself.
 */
@Composable
fun FlexSuggestionMainItem(
    model: FlexOptionUiModel,
    onClick: (recipeId: String) -> Unit,
    onSelected: (FlexOptionUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes before clickable, so the padded margin lies outside the clickable and tagged
    // area. Only top, end and bottom padding are set, so any start spacing has to come from the
    // modifier passed in.
    Row(
        modifier =
            modifier
                .padding(
                    top =
                        dimensionResource(
                            R.dimen.spacing_1s,
                        ),
                    end =
                        dimensionResource(
                            R.dimen.spacing_1s,
                        ),
                    bottom =
                        dimensionResource(
                            R.dimen.spacing_1s,
                        ),
                ).fillMaxWidth()
                .clickable { onClick(model.recipeId) }
                .testTag(
                    FlexSuggestionMainItemTestTags.FLEX_SUGGESTION_MAIN_ITEM_TAG,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The URL is percent-decoded with Uri.decode, then passed through addImageTransformation
        // with two fixed arguments, and Coil loads the result. The view is fixed at 80 by 62 dp
        // and cropped to fill it, so the picture keeps its aspect ratio and loses its edges
        // instead of being stretched.
        AsyncImage(
            model =
                Uri
                    .decode(model.imageUrl)
                    .addImageTransformation(
                        "200x166",
                        "3x",
                    ),
            contentDescription = model.recipeTitle,
            modifier =
                Modifier
                    .size(80.dp, 62.dp)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
                    .testTag(
                        FlexSuggestionMainItemTestTags.FLEX_SUGGESTION_MAIN_ITEM_IMAGE_TAG,
                    ),
            contentScale = ContentScale.Crop,
        )

        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_2s)))

        // Weight 1 gives this column all the width left after the image, spacers and checkbox,
        // which keeps the checkbox at the end however long the title is.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s)),
        ) {
            // A single line, so a long title is cut off instead of making the row taller.
            Text(
                text = model.recipeTitle,
                style = AppTheme.typography.label,
                maxLines = 1,
                modifier =
                    Modifier.testTag(
                        FlexSuggestionMainItemTestTags.FLEX_SUGGESTION_MAIN_ITEM_TITLE_TAG,
                    ),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The flag has no content description because the label beside it carries the same
                // information. Its tint and that label both come from model.mealFit, so they
                // describe the same fit value.
                Icon(
                    painter = painterResource(R.drawable.ic_flag),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(
                                DpSize(
                                    dimensionResource(R.dimen.size_20x20),
                                    dimensionResource(R.dimen.size_20x20),
                                ),
                            ).testTag(
                                FlexSuggestionMainItemTestTags
                                    .FLEX_SUGGESTION_MAIN_ITEM_MEAL_FIT_ICON_TAG,
                            ),
                    tint = model.mealFit.getColor(),
                )
                Spacer(Modifier.width(dimensionResource(R.dimen.spacing_0_5s)))
                Text(
                    text = model.mealFit.getDefaultLabel(),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.text.secondary,
                    modifier =
                        Modifier.testTag(
                            FlexSuggestionMainItemTestTags
                                .FLEX_SUGGESTION_MAIN_ITEM_MEAL_FIT_TEXT_TAG,
                        ),
                )
            }
        }

        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_1_5s)))

        // checked only mirrors model.isSelected. onCheckedChange ignores the boolean it is given
        // and calls onSelected(model), so the box flips only after the caller recomposes with a
        // model whose isSelected differs. Taps on the box are handled by the checkbox, not by the
        // row's clickable.
        Checkbox(
            modifier =
                Modifier
                    .size(
                        DpSize(
                            dimensionResource(R.dimen.size_24x24),
                            dimensionResource(R.dimen.size_24x24),
                        ),
                    ).testTag(
                        FlexSuggestionMainItemTestTags
                            .FLEX_SUGGESTION_MAIN_ITEM_CHECKBOX_TAG,
                    ),
            checked = model.isSelected,
            onCheckedChange = {
                onSelected(model)
            },
            colors =
                CheckboxDefaults.colors(
                    checkedColor = AppTheme.colors.content.accent,
                    uncheckedColor = AppTheme.colors.border.primary,
                    checkmarkColor = AppTheme.colors.content.inverse,
                ),
        )

        // Adds a gap after the checkbox on top of the row's end padding.
        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_1_5s)))
    }
}

/**
 * Preview with a fixed, unselected model and no-op callbacks, rendered under the FontScalePreviews
 * annotation.
 */
@FontScalePreviews
@Composable
private fun FlexSuggestionMainItemPreview() {
    AppTheme {
        run {
            FlexSuggestionMainItem(
                model =
                    FlexOptionUiModel(
                        id = "1",
                        recipeTitle = "Zimtliebeslingerling",
                        imageUrl = "https://images.example/recipe.jpg",
                        isSelected = false,
                        mealFit = FlexOptionMealFit.GREAT,
                        listType = FlexOptionListType.SUGGESTIONS,
                        rank = 1,
                        recipeId = "1",
                        status = "active",
                    ),
                onClick = {},
                onSelected = {},
            )
        }
    }
}
