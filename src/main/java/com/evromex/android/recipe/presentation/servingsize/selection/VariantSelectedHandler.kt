/*
 * Records a chosen recipe id as the selection by writing back a copy of the UI state with only
 * that field changed.
 */
package com.evromex.android.recipe.presentation.servingsize.selection

import a_plugin.ServingSizeSelectionViewModel

internal class VariantSelectedHandler(
    private val viewModel: ServingSizeSelectionViewModel
) : (String) -> Unit {
    override fun invoke(recipeId: String) {
        val uiState = viewModel.uiState
        uiState.value = uiState.value.copy(selectedRecipeId = recipeId)
    }
}
