package com.evromex.android.recipe.presentation.composable

import a_plugin.NoteResultHandler
import a_plugin.RecipeDetailsPresenter
import a_plugin.ResumeSuccessHandler
import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.coroutines.suspendCoroutine

/**
 * Deletes the note of a recipe.
 *
 * @param recipeId The ID of the recipe
 * @return Whether the note was deleted
 */
suspend fun RecipeDetailsPresenter.deleteRecipeNote(recipeId: String): Boolean {
    // A Completable carries no value, so completion resumes through a success handler. Errors
    // resume through the note handler, and both receive this continuation.
    return suspendCoroutine { continuation ->
        disposables.add(
            deleteRecipeNoteUseCase(recipeId)
                .applySchedulersCompletable()
                .subscribeBy(
                    onError = NoteResultHandler(this, continuation, 0),
                    onComplete = ResumeSuccessHandler(this, continuation),
                ),
        )
    }
}
