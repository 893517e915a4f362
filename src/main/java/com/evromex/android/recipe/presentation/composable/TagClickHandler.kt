package com.evromex.android.recipe.presentation.composable

import a_plugin.RecipeDetailsPresenter
import android.net.Uri

/**
 * Handles a click on a tag.
 *
 * Triggers navigation to search with the tag pre-selected.
 *
 * @param tag The selected tag
 */
fun RecipeDetailsPresenter.onTagClicked(tag: String) {
    // Without a loaded UI model, neither the analytics event nor the search navigation happens.
    getRecipeDetails()?.let { recipeUiState ->
        params.getAnalyticsTracker().logEvent(
            "hashtag_click",
            *arrayOf("name" to tag),
        )

        // The tag is URL-encoded so characters like & or = cannot break the query. For example,
        // tag "a b" gives tags=a%20b&languages=de&countries=.
        runActionWithText(
            actionId = "com.garrorio.evromex.ACTION_START_SEARCH",
            text = String.format(
                "tags=%1s&languages=%1s&countries=",
                *arrayOf(
                    Uri.encode(tag).toString(),
                    recipeUiState.language,
                ),
            ),
        )
    }
}
