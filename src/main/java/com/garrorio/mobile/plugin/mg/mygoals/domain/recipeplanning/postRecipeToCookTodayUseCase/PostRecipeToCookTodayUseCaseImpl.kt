/*
 * Sends a cook-today request through the repository and reports progress as a cold flow of states.
 * Collecting emits Loading, builds a CookTodayDto with enums turned into strings, and makes one
 * repository call. Success notifies the week-state publisher, then emits Success; failures emit
 * Failure with a message. Nothing runs until collection, and each new collection repeats the
 * request.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.CookTodayDto
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository.RecipePlanningRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.PostRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.toDtoValue
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.model.UseCaseCookToday

internal class PostRecipeToCookTodayUseCaseImpl(
    private val recipePlanningRepository: RecipePlanningRepository,
    private val myWeekStatePublisher: MyWeekStatePublisher,
) : PostRecipeToCookTodayUseCase {
    override suspend fun invoke(cookToday: UseCaseCookToday): Flow<PostRecipeUseCaseState> =
        flow {
            emit(PostRecipeUseCaseState.Loading)

            val body =
                CookTodayDto(
                    recipeId = cookToday.recipeId,
                    mealTime = cookToday.mealTime?.toDtoValue(),
                    recipeSource = cookToday.recipeSource.toDtoValue(),
                )

            when (val result = recipePlanningRepository.cookToday(body)) {
                is Outcome.Success -> {
                    // Runs before Success is emitted, so listeners hear of the week change before
                    // collectors see the result.
                    myWeekStatePublisher.onMyWeekStateChanged()
                    emit(PostRecipeUseCaseState.Success)
                }
                is Outcome.Failure.MappedFailure -> emit(PostRecipeUseCaseState.Failure("Link couldn't resolve"))
                is Outcome.Failure.ExceptionFailure -> {
                    // Falls back to fixed text when the exception carries no message.
                    val message = result.exception.message ?: "Post recipe went wrong."
                    emit(PostRecipeUseCaseState.Failure(message))
                }
            }
        }
}
