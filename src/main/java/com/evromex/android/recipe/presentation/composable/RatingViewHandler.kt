package com.evromex.android.recipe.presentation.composable

import a_plugin.RecipeDetailsPresenter
import a_plugin.RecipeScreenLambdas

/**
 * Handles a click on rating view.
 */
fun RecipeDetailsPresenter.onRatingViewClicked() {
    // Reacts through a state update only, with no navigation or analytics.
    updateState(RecipeScreenLambdas(0))
}
