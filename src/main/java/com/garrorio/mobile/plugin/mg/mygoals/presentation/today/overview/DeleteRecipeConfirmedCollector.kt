/*
 * Turns each state from the planned-recipe deletion use case into changes on the view model.
 * Loading marks the deletion as in progress, success hands off to the view model, and failure
 * records an error and shows a toast. It shares state with the view model by writing to its
 * _viewState directly.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.model.DeletePlannedRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealDeletionState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.ToastState

internal class DeleteRecipeConfirmedCollector(
  private val viewModel: TodayContentViewModel
) : FlowCollector<DeletePlannedRecipeUseCaseState> {
  override suspend fun emit(value: DeletePlannedRecipeUseCaseState) {
    when (value) {
      is DeletePlannedRecipeUseCaseState.Loading ->
        viewModel._viewState.update { it.copy(mealDeletionState = MealDeletionState.Loading) }

      is DeletePlannedRecipeUseCaseState.Success -> viewModel.onRecipeSuccessfullyDeleted()
      is DeletePlannedRecipeUseCaseState.Failure -> {
        // Failure also resets isDeleting to false, which Loading leaves untouched, and the toast
        // is sent only after the state update.
        viewModel._viewState.update {
          it.copy(mealDeletionState = MealDeletionState.Error, isDeleting = false)
        }
        viewModel.sendToast(ToastState.RecipeDeletionError)
      }
    }
  }
}
