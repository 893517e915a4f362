package com.evromex.android.recipe.presentation.composable

import a_plugin.AppLogger
import a_plugin.RecipeDetailsPresenter
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Handles a collection link click.
 *
 * Loads the collection and tracks the click.
 *
 * @param collectionId The ID of the collection to load
 * @param collectionTitle The title of the collection
 */
fun RecipeDetailsPresenter.loadCollectionDetail(collectionId: String, collectionTitle: String) {
    // The load is added to disposables so it can be cleared along with the presenter's other
    // subscriptions.
    disposables.add(
        loadCollectionDetailUseCase(collectionId)
            .applySchedulersSingle()
            .subscribeBy(
                onError = { AppLogger.error("load collection detail failed", throwable = it) },
                onSuccess = { runActionWithText("com.garrorio.evromex.ACTION_START_WEB_VIEW", it) },
            ),
    )
    // The load above starts even without a UI model, but the click is logged only when one is
    // present.
    getRecipeDetails()?.let { recipeUiState ->
        params.getAnalyticsTracker().logEvent(
            "recipe_collection_click",
            "id_recipe" to uiStateFlow.value.recipeId,
            "recipe_name" to recipeUiState.title,
            "id_collection" to collectionId,
            "collection_name" to collectionTitle,
        )
    }
}
