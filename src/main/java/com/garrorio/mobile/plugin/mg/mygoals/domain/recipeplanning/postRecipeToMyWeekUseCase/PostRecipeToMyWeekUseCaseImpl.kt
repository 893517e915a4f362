/*
 * Posts a recipe to the planned week through the repository and reports progress as a flow of
 * states. Loading is emitted first; then the UseCaseMyWeek is turned into a MyWeekDto, and
 * addToMyWeek is called. On success the week-state publisher is told before Success is emitted. A
 * mapped failure yields a fixed message; an exception failure uses the exception's message, or a
 * fixed fallback when that message is null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase

import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.common.DateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.MyWeekDto
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository.RecipePlanningRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.PostRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.toDtoValue
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.model.UseCaseMyWeek

class PostRecipeToMyWeekUseCaseImpl(
    private val recipePlanningRepository: RecipePlanningRepository,
    private val myWeekStatePublisher: MyWeekStatePublisher
) : PostRecipeToMyWeekUseCase {

    /**
     * The flow builder is cold, so the request runs only when the flow is collected, and it runs
     * again on each new collection. A planned day whose date string comes back null is sent as an
     * empty string.
     */
    override suspend fun invoke(myWeek: UseCaseMyWeek): Flow<PostRecipeUseCaseState> = flow {
        emit(PostRecipeUseCaseState.Loading)
        when (val response =
            recipePlanningRepository.addToMyWeek(
                MyWeekDto(
                    recipeId = myWeek.recipeId,
                    mealTime = myWeek.mealTime?.toDtoValue(),
                    recipeSource = myWeek.recipeSource.toDtoValue(),
                    plannedDay = with(DateTimeUtils) { myWeek.plannedDay.toDataDateString() } ?: ""
                )
            )) {
            is Outcome.Success -> {
                // This runs only on success, so a failed post never reports a week change, and
                // listeners are told before the caller sees Success.
                myWeekStatePublisher.onMyWeekStateChanged()
                emit(PostRecipeUseCaseState.Success)
            }
            is Outcome.Failure.MappedFailure -> emit(PostRecipeUseCaseState.Failure("Link couldn't resolve"))
            is Outcome.Failure.ExceptionFailure -> emit(
                PostRecipeUseCaseState.Failure(
                    response.exception.message ?: "Post recipe went wrong."
                )
            )
        }
    }
}
