/*
 * Tracks the post-recipe request in the view state's cookTodayOptionState. On success, it closes
 * the selection and completes the step the recipe was chosen for. Loading carries the recipe id so
 * that recipe can show progress, while Success and Error carry none.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import timber.log.Timber
import a_plugin.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.PostRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model.CookTodayOptionState

/** Collects state from the recipe selection flow and updates the view state accordingly */
internal class RecipeSelectedCollector(
    private val recipeId: String,
    private val viewModel: DailyGuidanceNextStepsListViewModel
) : FlowCollector<PostRecipeUseCaseState> {
    override suspend fun emit(value: PostRecipeUseCaseState) {
        when (value) {
            is PostRecipeUseCaseState.Loading -> {
                Timber.log(6, "Loading state for posting cook today option for recipe $recipeId")
                viewModel._viewState.update {
                    it.copy(cookTodayOptionState = CookTodayOptionState.Loading(recipeId))
                }
            }
            is PostRecipeUseCaseState.Success -> {
                Timber.log(6, "Success state for posting cook today option for recipe $recipeId")
                viewModel._viewState.update {
                    it.copy(cookTodayOptionState = CookTodayOptionState.Success)
                }
                // Read before calling onStepDeselected, so the step that gets completed is the one
                // that was selected when the post succeeded, whatever onStepDeselected changes.
                val selectedStepId = viewModel.viewState.value.selectedStepId
                viewModel.onStepDeselected()
                // A null or empty id skips completion: the recipe stays posted but the step is not
                // marked done, and only the log records it.
                if (!selectedStepId.isNullOrEmpty()) {
                    viewModel.completeStep(selectedStepId)
                } else {
                    Timber.logError(6, "Selected step id is null or empty, cannot mark step as completed", null)
                }
            }
            is PostRecipeUseCaseState.Failure -> {
                Timber.logError(6, "Error state for posting cook today option for recipe $recipeId with message ${value.message}", null)
                // Failure changes only cookTodayOptionState; the selection and selectedStepId are
                // kept as they were.
                viewModel._viewState.update {
                    it.copy(cookTodayOptionState = CookTodayOptionState.Error)
                }
            }
        }
    }
}
