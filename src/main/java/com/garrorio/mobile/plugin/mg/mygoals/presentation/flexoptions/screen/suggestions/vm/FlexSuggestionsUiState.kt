/*
 * Holds the suggestions screen state as an immutable value, with getters computed on each read
 * from three nullable lists plus the loading and error flags; null and empty lists are treated
 * differently by those getters.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.vm

import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel

data class FlexSuggestionsUiState(
    val isLoading: Boolean = false,
    val isPostSuggestionLoading: Boolean = false,
    val isPostSuggestionSuccess: Boolean = false,
    val mainBoxSuggestions: List<FlexOptionUiModel>? = null,
    val breakfastSuggestions: List<FlexOptionUiModel>? = null,
    val lunchDinnerSuggestions: List<FlexOptionUiModel>? = null,
    val isError: Boolean = false,
) {
    /**
     * A null list counts as zero; e.g. 1 selected in main, 0 in breakfast, 1 in lunch/dinner gives
     * 2.
     */
    val selectedCount: Int
        get() {
            val mainCount = mainBoxSuggestions?.count { it.isSelected } ?: 0
            val breakfastCount = breakfastSuggestions?.count { it.isSelected } ?: 0
            val lunchDinnerCount = lunchDinnerSuggestions?.count { it.isSelected } ?: 0
            return mainCount + breakfastCount + lunchDinnerCount
        }

    /**
     * True once any list is non-null and non-empty, whether or not anything is selected; loading
     * or error hides it.
     */
    val shouldShowAddSuggestionsButton: Boolean
        get() = !isLoading &&
            !isError &&
            (mainBoxSuggestions.isNullOrEmpty() == false ||
                breakfastSuggestions.isNullOrEmpty() == false ||
                lunchDinnerSuggestions.isNullOrEmpty() == false)

    /**
     * All three lists must be non-null and empty, so the default null lists give false; this can
     * never be true together with shouldShowAddSuggestionsButton.
     */
    val isEmpty: Boolean
        get() = !isLoading &&
            !isError &&
            mainBoxSuggestions?.isEmpty() == true &&
            breakfastSuggestions?.isEmpty() == true &&
            lunchDinnerSuggestions?.isEmpty() == true
}
