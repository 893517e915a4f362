/*
 * Adds a flex option to the my-week plan. It maps the use-case model to a request DTO, posts it
 * through the repository, and emits Loading followed by a single Success or Failure. The flow is
 * cold, so nothing is posted until it is collected, and only a successful post notifies the
 * my-week state publisher.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase

import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.common.DateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.MyWeekOptionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository.FlexOptionsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.model.PostMyWeekOptionUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.model.UseCaseFlexOptionMyWeek
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher

internal class PostFlexOptionToMyWeekUseCaseImpl(
    private val flexOptionsRepository: FlexOptionsRepository,
    private val myWeekStatePublisher: MyWeekStatePublisher
) : PostFlexOptionToMyWeekUseCase {
    override suspend fun invoke(
        myWeek: UseCaseFlexOptionMyWeek
    ): Flow<PostMyWeekOptionUseCaseState> = flow {

        emit(PostMyWeekOptionUseCaseState.Loading)

        val dto = MyWeekOptionDto(
            mealTime = myWeek.mealTime,
            plannedDay = with(DateTimeUtils) { myWeek.plannedDay.toDataDateString() } ?: ""
        )

        when (val response =
            flexOptionsRepository.postMyWeekOption(myWeek.id, dto)) {
            is Outcome.Success -> {
                // The change is published before Success is emitted, and only when the post
                // succeeded.
                myWeekStatePublisher.onMyWeekStateChanged()
                emit(PostMyWeekOptionUseCaseState.Success)
            }

            is Outcome.Failure.MappedFailure -> {
                // Mapped failures get a fixed message; their details are dropped.
                emit(PostMyWeekOptionUseCaseState.Failure("Link couldn't resolve"))
            }

            is Outcome.Failure.ExceptionFailure -> {
                // Shows the exception's message when present, otherwise a generic fallback text.
                emit(PostMyWeekOptionUseCaseState.Failure("${response.exception.message ?: "Something went wrong"}"))
            }
        }
    }
}
