/*
 * Shows a bottom sheet of recipe cards: one full-width card when there is a single recipe,
 * otherwise a horizontally scrolling row of fixed-width cards. Taps go to the parent through
 * callbacks: onRecipeChosen for a card tap, and onTitleChange for a card button or, with a single
 * recipe, the sheet button. Choosing a card's context menu stores that recipe id locally, which
 * opens ContextMenuBottomSheet. That sheet's error and success callbacks pass the message on,
 * dismiss this sheet and clear the selection. Image URLs are decoded and transformed before
 * reaching the cards.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import android.net.Uri
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R as EvromexR
import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.addImageTransformation
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeSliderAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ContentHuggingSheet
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.RecipeCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.RecipeCardPrimaryButton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.ContextMenuBottomSheet
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model.CookTodayOptionState
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.DefaultState
import com.garrorio.uicomponents.android.fsb.compose.LoadingState

@Composable
fun DailyGuidanceRecipeSliderSheet(
    recipes: List<DailyGuidanceRecipe>,
    action: RecipeSliderAction? = null,
    title: String,
    isLoading: Boolean = false,
    isDisabled: Boolean = false,
    state: CookTodayOptionState? = null,
    onDismiss: () -> Unit = {},
    onTitleChange: (String) -> Unit = {},
    onRecipeChosen: (String) -> Unit = {},
    onError: (String) -> Unit,
    onSuccess: (String) -> Unit
) {
    // Keyed on recipes, so a new list starts again with single-line titles. Once any card reports
    // a title overflow, every card reserves two title lines so the row stays aligned.
    var isOpen by remember(recipes) { mutableStateOf(false) }
    // Not keyed on recipes, so a selected id stays until a context menu callback sets it back to
    // null.
    var selectedRecipeId by remember { mutableStateOf<String?>(null) }
    val singleRecipe = recipes.size == 1
    val sheetTitle = stringResource(R.string.tmde_mobile_mygoals_dailyguidance_recipeslider_title)
    // Only a single recipe gets sheet-level button text. With several recipes null is passed and
    // each card carries its own button instead.
    val buttonText = if (singleRecipe) stringResource(R.string.tmde_mobile_general_button_done) else null
    // Buttons switch to the loading look while an action runs or today's option is loading
    val buttonState =
        if (!isDisabled && state !is CookTodayOptionState.Loading) DefaultState else LoadingState
    // The sheet button confirms the only recipe through onTitleChange. With several recipes this
    // lambda does nothing.
    ContentHuggingSheet(
        onDismiss,
        buttonText,
        { if (singleRecipe) onTitleChange(recipes.first().recipeId) },
        buttonState,
        sheetTitle,
        EvromexR.drawable.ic_close,
        false
    ) {
        Box {
            Column {
                Spacer(modifier = Modifier.height(dimensionResource(EvromexR.dimen.spacing_2s)))
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(EvromexR.dimen.spacing_2s))
                        .skeleton(isLoading),
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(modifier = Modifier.height(dimensionResource(EvromexR.dimen.spacing_2s)))
                // Only a multi-recipe row scrolls. A single card gets fixed horizontal padding
                // instead of the edge spacers below.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (recipes.size > 1) Modifier.horizontalScroll(rememberScrollState())
                            else Modifier.padding(horizontal = dimensionResource(EvromexR.dimen.spacing_2s))
                        ),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(EvromexR.dimen.spacing_0_5s))
                ) {
                    // Edge spacers sit inside the scrolling content, so the first and last cards
                    // are inset but the gap scrolls away with them.
                    if (recipes.size > 1) {
                        Spacer(modifier = Modifier.width(dimensionResource(EvromexR.dimen.spacing_2s)))
                    }
                    recipes.forEach {
                        // PROMOTE_TO_FLEX_OPTION with a non-null flexItemId gives Add, even for a
                        // single recipe. Without both, a single recipe gets no button (null) and
                        // several recipes get Choose. Example: two recipes, action null gives
                        // Choose on both cards.
                        val addText = if (action == RecipeSliderAction.PROMOTE_TO_FLEX_OPTION && it.flexItemId != null) RecipeCardPrimaryButton.Add else if (singleRecipe) null else RecipeCardPrimaryButton.Choose
                        // This card's buttonState uses the same condition as the sheet's
                        // buttonState, so both switch to LoadingState together.
                        RecipeCard(
                            title = it.title,
                            imageUrl = getTransformedImageUrl(it.imageUrl).orEmpty(),
                            score = it.recipeGoalScoreCurrentApproach,
                            modifier = if (singleRecipe) Modifier.fillMaxWidth() else Modifier.width(177.dp),
                            onClick = { onRecipeChosen(it.recipeId) },
                            isLoading = false,
                            showContextMenu = true,
                            showCheckbox = false,
                            imageHeight = if (singleRecipe) 290.dp else 150.dp,
                            onContextMenuClick = { selectedRecipeId = it.recipeId },
                            onButtonClick = { onTitleChange(it.recipeId) },
                            buttonState = if (!isDisabled && state !is CookTodayOptionState.Loading) DefaultState else LoadingState,
                            button = addText,
                            reserveTwoTitleLines = isOpen,
                            onTitleOverflow = { isOpen = true }
                        )
                    }
                    if (recipes.size > 1) {
                        Spacer(modifier = Modifier.width(dimensionResource(EvromexR.dimen.spacing_2s)))
                    }
                }
                Spacer(modifier = Modifier.height(dimensionResource(EvromexR.dimen.spacing_3s)))
            }
            // Starts visible and is hidden only through the fourth callback. The error and success
            // paths set it back to true, so the next menu opened from a card shows again.
            var isContextMenuVisible by remember { mutableStateOf(true) }
            // The menu exists only while a recipe is selected. Its first callback clears the
            // selection without notifying the parent.
            selectedRecipeId?.let { recipeId ->
                ContextMenuBottomSheet(
                    recipeId,
                    { selectedRecipeId = null },
                    {
                        // Forward the message first, then close this sheet, then clear the
                        // selection so the menu is not recomposed for the old id.
                        onError(it)
                        onDismiss()
                        selectedRecipeId = null
                        isContextMenuVisible = true
                    },
                    {
                        // Same order as the error path, but the message goes to onSuccess.
                        onSuccess(it)
                        onDismiss()
                        selectedRecipeId = null
                        isContextMenuVisible = true
                    },
                    { isContextMenuVisible = false },
                    isSheetVisible = isContextMenuVisible
                )
            }
        }
    }
}

/**
 * Decodes the URL, then appends a "200x166" size and "3x" density through addImageTransformation.
 * The caller turns a null result into an empty string with orEmpty.
 */
private fun getTransformedImageUrl(imageUrl: String?): String? {
    try {
        return Uri.decode(imageUrl).addImageTransformation(
            "200x166",
            "3x"
        )
    } catch (e: Exception) {
        // Any exception from decoding or transforming falls back to the URL as it was given,
        // without decoding.
        return imageUrl
    }
}
