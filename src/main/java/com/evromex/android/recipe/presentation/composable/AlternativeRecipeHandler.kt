package com.evromex.android.recipe.presentation.composable

import a_plugin.RecipeDetailsPresenter

/**
 * Handles a click on alternative recipe.
 *
 * @param recipeId The ID of the selected recipe
 * @param recipeTitle The title of the selected recipe
 */
fun RecipeDetailsPresenter.onAlternativeRecipeClick(recipeId: String, recipeTitle: String) {
    // The event carries the selected recipe's id and title and is logged before navigating.
    params.getAnalyticsTracker().logEvent(
        "alternative_recipe_click",
        "id_recipe" to recipeId,
        "recipe_name" to recipeTitle,
    )
    runActionWithText(actionId = "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", text = recipeId)
}
