package com.evromex.android.recipe.presentation.composable

import a_plugin.RecipeUiState

/**
 * Handles a request to close the screen.
 *
 * @param recipeUiState The current UI state of the recipe
 * @param currentOnCloseClicked Current callback to invoke when close is requested
 */
private suspend fun handleCloseRequest(
    recipeUiState: RecipeUiState,
    currentOnCloseClicked: () -> Unit,
) {
    // The callback runs only while the state flags a close request; otherwise nothing happens.
    if (recipeUiState.closeRequested) {
        currentOnCloseClicked()
    }
}
