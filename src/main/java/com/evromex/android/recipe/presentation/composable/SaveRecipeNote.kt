package com.evromex.android.recipe.presentation.composable

import a_plugin.NoteResultHandler
import a_plugin.RecipeDetailsPresenter
import a_plugin.ResumeErrorHandler
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.garrorio.evromex.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.coroutines.suspendCoroutine

/**
 * Saves a recipe note, adding a new one or editing the existing one.
 *
 * @param text The text of the note to save
 * @param isNoteAvailable Whether a note already exists (update vs add)
 * @param presenter The presenter to handle the save operation
 * @param recipeId The ID of the recipe
 * @param showSuccessMessage Callback to show success message
 * @param showErrorMessage Callback to show error message
 * @return Whether the note was saved
 */
internal suspend fun saveRecipeNote(
    text: String,
    isNoteAvailable: Boolean,
    presenter: RecipeDetailsPresenter,
    recipeId: String,
    showSuccessMessage: (Int) -> Unit,
    showErrorMessage: (Int) -> Unit,
): Boolean {
    // Suspends until the Rx single reports. The error and success handlers both get the
    // continuation, so whichever fires resumes it.
    val isSaved = suspendCoroutine<Boolean> { continuation ->
        presenter.disposables.add(
            if (!isNoteAvailable) {
                // isNoteAvailable chooses add or update, and the same flag later picks the message
                // text.
                presenter.saveRecipeNoteUseCase(recipeId, text)
                    .applySchedulersSingle()
                    .subscribeBy(
                        onError = ResumeErrorHandler(continuation, 0),
                        onSuccess = NoteResultHandler(presenter, continuation, 1),
                    )
            } else {
                presenter.updateRecipeNoteUseCase(recipeId, text)
                    .applySchedulersSingle()
                    .subscribeBy(
                        onError = ResumeErrorHandler(continuation, 1),
                        onSuccess = NoteResultHandler(presenter, continuation, 2),
                    )
            }
        )
    }

    // The message wording follows the same add or edit branch as the request.
    if (isSaved) {
        showSuccessMessage(
            if (!isNoteAvailable)
                R.string.tmde_recipe_notes_toast_added
            else
                R.string.tmde_recipe_notes_toast_edited
        )
    } else {
        showErrorMessage(
            if (!isNoteAvailable)
                R.string.tmde_recipe_notification_error_add
            else
                R.string.tmde_recipe_notification_error_edit
        )
    }
    return isSaved
}
