/*
 * Updates a planned recipe through the repository and reports progress as a cold flow: Loading
 * first, then one Success or Failure state. On success it notifies MyWeekStatePublisher, and each
 * repository failure becomes a Failure carrying a message. Each new collection of the returned
 * flow runs the repository update again.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase

import a_plugin.LinkResult
import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.UpdatePlannedRecipeDto
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository.RecipePlanningRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model.UpdatePlannedRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model.UpdatePlannedRecipeUseCaseState

class UpdatePlannedRecipeUseCaseImpl(
    private val recipePlanningRepository: RecipePlanningRepository,
    private val myWeekStatePublisher: MyWeekStatePublisher
) : UpdatePlannedRecipeUseCase {
    override suspend fun invoke(updatePlannedRecipe: UpdatePlannedRecipe): Flow<UpdatePlannedRecipeUseCaseState> =
        flow {
            // Loading is emitted before the repository call, so collectors can show progress while
            // the call suspends.
            emit(UpdatePlannedRecipeUseCaseState.Loading)

            // recipeId and plannedDay go straight to the repository to select the existing entry,
            // while the DTO carries the target values, and null meal times stay null.
            val updatePlannedRecipeDto = UpdatePlannedRecipeDto(
                recipeSource = updatePlannedRecipe.recipeSource,
                sourceMealTime = updatePlannedRecipe.sourceMealTime?.toUpdatePlannedRecipeMealTimeDto(),
                targetMealTime = updatePlannedRecipe.targetMealTime?.toUpdatePlannedRecipeMealTimeDto(),
                targetPlannedDay = updatePlannedRecipe.targetPlannedDay
            )

            when (val result = recipePlanningRepository.updatePlannedRecipe(
                recipeId = updatePlannedRecipe.recipeId,
                plannedDay = updatePlannedRecipe.plannedDay,
                dto = updatePlannedRecipeDto
            )) {
                is Outcome.Success -> {
                    // The publisher is told before Success is emitted, so week-state listeners are
                    // signalled even if the collector stops right after Success.
                    myWeekStatePublisher.onMyWeekStateChanged()
                    emit(UpdatePlannedRecipeUseCaseState.Success)
                }
                is Outcome.Failure.MappedFailure -> {
                    // Every LinkResult case listed here yields the same generic message.
                    when (result.error as LinkResult) {
                        is LinkResult.NotFound,
                        is LinkResult.TemplatedLinkError,
                        is LinkResult.Error,
                        -> emit(UpdatePlannedRecipeUseCaseState.Failure("Link couldn't resolve"))
                    }
                }
                is Outcome.Failure.ExceptionFailure ->
                    emit(UpdatePlannedRecipeUseCaseState.Failure(result.exception.message ?: "Update recipe went wrong."))
            }
        }
}
