package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.vm

import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel

/**
 * Represents the UI state of the flex options screen.
 *
 * @property isLoading Indicates if data is currently being fetched
 * @property flexOptions List of available flex meal options to display
 * @property errorMessage Error message to show, or null if there is none
 */
data class FlexOptionsUiState(
    val isLoading: Boolean = false,
    val flexOptions: List<FlexOptionUiModel> = emptyList(),
    val errorMessage: String? = null,
) {
    /**
     * Checks if the state represents an empty, non-loading state without an error
     */
    fun isEmpty(): Boolean = !isLoading && flexOptions.isEmpty() && errorMessage == null
}
