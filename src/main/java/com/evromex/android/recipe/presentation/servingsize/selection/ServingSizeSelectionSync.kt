/*
 * Puts a new variant list into the UI state and resets the selection to the first variant flagged
 * selected, or to an empty id if none is.
 */
package com.evromex.android.recipe.presentation.servingsize.selection

import a_plugin.ServingSizeSelectionViewModel
import a_plugin.ServingSizeVariantViewModel

internal fun syncVariants(viewModel: ServingSizeSelectionViewModel, variants: List<ServingSizeVariantViewModel>) {
    val uiState = viewModel.uiState
    // Equal lists leave the state untouched, so repeated calls with the same list keep the current
    // selection.
    if (uiState.value.variants != variants) {
        uiState.value = uiState.value.copy(
            variants = variants,
            selectedRecipeId = variants.firstOrNull { variant -> variant.isSelected }?.recipeId.orEmpty()
        )
    }
}
