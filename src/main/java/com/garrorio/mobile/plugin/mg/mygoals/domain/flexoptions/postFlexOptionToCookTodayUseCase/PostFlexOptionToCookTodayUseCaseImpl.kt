/*
 * Posts an item as a cook-today option through the repository and reports progress as a cold flow:
 * Loading first, then one Success or Failure state. Nothing is sent until the flow is collected,
 * and only a successful post notifies the my-week state publisher.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToCookTodayUseCase

import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.CookTodayOptionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository.FlexOptionsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.CookTodayOptionUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher

internal class PostFlexOptionToCookTodayUseCaseImpl(
    private val flexOptionsRepository: FlexOptionsRepository,
    private val myWeekStatePublisher: MyWeekStatePublisher
) : PostFlexOptionToCookTodayUseCase {

    override suspend operator fun invoke(
        itemId: String,
        mealTime: String
    ): Flow<CookTodayOptionUseCaseState> = flow {

        // Loading is emitted before the request starts, so collectors see it even when the call
        // then fails.
        emit(CookTodayOptionUseCaseState.Loading)

        val cookTodayOptionDto = CookTodayOptionDto(
            mealTime = mealTime,
        )

        when (val response = flexOptionsRepository.postCookTodayOption(itemId, cookTodayOptionDto)) {
            is Outcome.Success -> {
                // Listeners are notified before Success is emitted, and only on success, so a
                // failed post leaves my-week state untouched.
                myWeekStatePublisher.onMyWeekStateChanged()
                emit(CookTodayOptionUseCaseState.Success)
            }

            is Outcome.Failure.MappedFailure -> {
                // Mapped failures get a fixed message; their own details are not passed on.
                emit(CookTodayOptionUseCaseState.Failure("Link couldn't resolve"))
            }

            is Outcome.Failure.ExceptionFailure -> {
                // Uses the exception's message when it has one, otherwise falls back to a generic
                // text.
                emit(CookTodayOptionUseCaseState.Failure("${response.exception.message ?: "Something went wrong"}"))
            }
        }
    }
}
