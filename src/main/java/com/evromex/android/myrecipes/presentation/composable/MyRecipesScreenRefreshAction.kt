/*
 * Refreshes all the data of the recipes screen as a function object that can be invoked directly.
 * It sets isLoading, then runs six loads one after another, each reduced to plain completion, and
 * keeps the subscription in the view model's disposables. Both success and failure clear
 * isLoading, and a failure also stores its message as the state's error.
 */
package com.evromex.android.myrecipes.presentation.composable

import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import a_plugin.load
import a_plugin.loadCollections
import a_plugin.toSingle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.update
import a_plugin.MyRecipesViewModel
import a_plugin.UiMessage

internal class MyRecipesScreenRefreshAction(
    private val receiver: MyRecipesViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.uiState.update { it.copy(isLoading = true) }
        // concatArray subscribes to each source only after the previous one completes. The first
        // error ends the chain, so the sources after it are not loaded.
        receiver.disposables.add(
            Completable.concatArray(
                receiver.savedCollectionsUseCase.repository.listCollections(true)
                    .toSingle()
                    .ignoreElement(),
                receiver.createdCollectionsUseCase.repository.loadCollections(true)
                    .toSingle()
                    .ignoreElement(),
                receiver.bookmarksUseCase.repository.fetchBookmarks(true)
                    .toSingle()
                    .ignoreElement(),
                receiver.customerRecipesUseCase.load(true)
                    .toSingle()
                    .ignoreElement(),
                receiver.downloadedRecipeIdsUseCase.load()
                    .toSingle()
                    .ignoreElement(),
                // A failing cooking history refresh does not fail the whole refresh
                receiver.cookingHistoryUseCase.load(true)
                    .toSingle()
                    .onErrorComplete()
                    .ignoreElement(),
            )
                .applySchedulersCompletable()
                .subscribeBy(
                    onError = { t ->
                        receiver.uiState.update {
                            // isLoading is reset here as well as in onComplete, so the loading
                            // state ends whichever way the chain stops.
                            it.copy(
                                isLoading = false,
                                error = UiMessage.MessageString(t.message.orEmpty()),
                            )
                        }
                    },
                    onComplete = {
                        receiver.uiState.update { it.copy(isLoading = false) }
                    }
                )
        )
    }
}
