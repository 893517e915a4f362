/*
 * Stores the chosen bowl filter in the view model's UI state by writing back a copy with only
 * selectedFilter changed.
 */
package com.evromex.android.recipe.presentation.servingsize.selection

import a_plugin.BowlFilter
import a_plugin.ServingSizeSelectionViewModel

internal class FilterSelectedHandler(
    private val viewModel: ServingSizeSelectionViewModel
) : (BowlFilter) -> Unit {
    override fun invoke(filter: BowlFilter) {
        val uiState = viewModel.uiState
        uiState.value = uiState.value.copy(selectedFilter = filter)
    }
}
