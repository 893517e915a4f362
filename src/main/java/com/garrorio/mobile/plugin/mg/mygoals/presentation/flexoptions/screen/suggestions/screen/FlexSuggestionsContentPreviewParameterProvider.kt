/*
 * Supplies fixed FlexSuggestionsUiState samples for Compose previews of the suggestions screen.
 * Three private lists of two FlexOptionUiModel items each feed the `values` sequence, which
 * combines them into five states: all lists empty, only the main box, only breakfast, all
 * sections, and loading. The preview tooling renders one preview per value, in sequence order.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionListType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionMealFit
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.vm.FlexSuggestionsUiState

class FlexSuggestionsContentPreviewParameterProvider :
    PreviewParameterProvider<FlexSuggestionsUiState> {

    /**
     * One unselected and one selected item, so a preview shows both selection looks side by side;
     * ids and ranks run 1 to 6 across the three lists without repeats.
     */
    private val mainBoxItems = listOf(
        FlexOptionUiModel(
            id = "1",
            recipeId = "",
            listType = FlexOptionListType.SUGGESTIONS,
            rank = 1,
            mealFit = FlexOptionMealFit.GREAT,
            imageUrl = "",
            recipeTitle = "Suggestion 1",
            status = "active",
            isSelected = false,
        ),
        FlexOptionUiModel(
            id = "2",
            recipeId = "",
            listType = FlexOptionListType.SUGGESTIONS,
            rank = 2,
            mealFit = FlexOptionMealFit.MODERATE,
            imageUrl = "",
            recipeTitle = "Suggestion 2",
            status = "active",
            isSelected = true,
        ),
    )

    /**
     * Neither breakfast item is selected, so the "Only breakfast" state has a selectedCount of 0.
     */
    private val breakfastItems = listOf(
        FlexOptionUiModel(
            id = "3",
            recipeId = "",
            listType = FlexOptionListType.SUGGESTIONS,
            rank = 3,
            mealFit = FlexOptionMealFit.GREAT,
            imageUrl = "",
            recipeTitle = "Breakfast Suggestion 1",
            status = "active",
            isSelected = false,
        ),
        FlexOptionUiModel(
            id = "4",
            recipeId = "",
            listType = FlexOptionListType.SUGGESTIONS,
            rank = 4,
            mealFit = FlexOptionMealFit.MODERATE,
            imageUrl = "",
            recipeTitle = "Breakfast Suggestion 2",
            status = "active",
            isSelected = false,
        ),
    )

    /**
     * The first lunch/dinner item is selected, adding one to selectedCount whenever this list is
     * shown.
     */
    private val lunchDinnerItems = listOf(
        FlexOptionUiModel(
            id = "5",
            recipeId = "",
            listType = FlexOptionListType.SUGGESTIONS,
            rank = 5,
            mealFit = FlexOptionMealFit.GREAT,
            imageUrl = "",
            recipeTitle = "Lunch/Dinner Suggestion 1",
            status = "active",
            isSelected = true,
        ),
        FlexOptionUiModel(
            id = "6",
            recipeId = "",
            listType = FlexOptionListType.SUGGESTIONS,
            rank = 6,
            mealFit = FlexOptionMealFit.MODERATE,
            imageUrl = "",
            recipeTitle = "Lunch/Dinner Suggestion 2",
            status = "active",
            isSelected = false,
        ),
    )

    /**
     * The first state passes non-null empty lists, which is what makes isEmpty true; the loading
     * state leaves all lists null by default, so isEmpty stays false there even apart from
     * isLoading. In "All sections" the items with ids 2 and 5 are selected, so selectedCount is 1
     * + 0 + 1 = 2.
     */
    override val values = sequenceOf(
        // Empty lists state
        FlexSuggestionsUiState(
            mainBoxSuggestions = emptyList(),
            breakfastSuggestions = emptyList(),
            lunchDinnerSuggestions = emptyList(),
        ),
        // Only top box
        FlexSuggestionsUiState(
            mainBoxSuggestions = mainBoxItems,
            breakfastSuggestions = emptyList(),
            lunchDinnerSuggestions = emptyList(),
        ),
        // Only breakfast
        FlexSuggestionsUiState(
            mainBoxSuggestions = emptyList(),
            breakfastSuggestions = breakfastItems,
            lunchDinnerSuggestions = emptyList(),
        ),
        // All sections
        FlexSuggestionsUiState(
            mainBoxSuggestions = mainBoxItems,
            breakfastSuggestions = breakfastItems,
            lunchDinnerSuggestions = lunchDinnerItems,
        ),
        // Loading state
        FlexSuggestionsUiState(
            isLoading = true,
        ),
    )
}
