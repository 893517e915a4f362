/*
 * Deletes a planned recipe through the repository and reports progress as a cold flow: nothing
 * runs until collection, then Loading is emitted, the repository call is made, and the result
 * becomes Success or a Failure carrying a message. A successful delete also notifies the week
 * state publisher before Success is emitted.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import a_plugin.LinkResult
import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository.RecipePlanningRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.model.DeletePlannedRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model.UpdateMealTime

public class DeletePlannedRecipeUseCaseImpl(
    private val recipePlanningRepository: RecipePlanningRepository,
    private val myWeekStatePublisher: MyWeekStatePublisher
) : DeletePlannedRecipeUseCase {
    /**
     * Each collection of the returned flow repeats the whole delete, including the repository
     * call.
     */
    override suspend fun invoke(
        recipeId: String,
        plannedDay: String,
        mealTime: UpdateMealTime
    ): Flow<DeletePlannedRecipeUseCaseState> = flow {
        emit(DeletePlannedRecipeUseCaseState.Loading)
        // The meal time is passed to the repository as its string form.
        val result = recipePlanningRepository.deletePlannedRecipe(recipeId, plannedDay, mealTime.toString())
        when (result) {
            is Outcome.Success -> {
                // Notified before Success is emitted, so week state listeners learn of the change
                // before collectors see completion.
                myWeekStatePublisher.onMyWeekStateChanged()
                emit(DeletePlannedRecipeUseCaseState.Success)
            }

            is Outcome.Failure.MappedFailure -> when (result.error as LinkResult) {
                is LinkResult.NotFound,
                is LinkResult.TemplatedLinkError,
                is LinkResult.Error -> {
                    // Every link outcome maps to this same failure message.
                    emit(DeletePlannedRecipeUseCaseState.Failure("Link couldn't resolve"))
                }
            }

            is Outcome.Failure.ExceptionFailure -> emit(
                DeletePlannedRecipeUseCaseState.Failure(
                    result.exception.message ?: "Delete recipe went wrong."
                )
            )
        }
    }
}
