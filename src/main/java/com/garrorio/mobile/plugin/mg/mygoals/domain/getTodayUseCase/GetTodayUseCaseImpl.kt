/*
 * Wraps a date-based repository lookup in a cold flow of use-case states: Loading is emitted
 * first, then one Success or Failure chosen from the repository's Outcome. Success data is mapped
 * through toToday, and failures become plain messages, so callers only see strings, never
 * exceptions or link errors.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase

import a_plugin.LinkResult
import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.today.repository.TodayRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.toToday

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

public class GetTodayUseCaseImpl(
    private val todayRepository: TodayRepository,
) : GetTodayUseCase {

    override suspend fun invoke(date: String): Flow<GetTodayUseCaseState> {
        return flow {
            emit(GetTodayUseCaseState.Loading)
            // The repository is called inside the flow builder, so each new collection repeats the
            // call after Loading has been emitted.
            todayRepository.getToday(date).also { todayState ->
                when (todayState) {
                    is Outcome.Success -> {
                        emit(GetTodayUseCaseState.Success(todayState.value.toToday()))
                    }
                    is Outcome.Failure.ExceptionFailure -> {
                        // An exception with a null message falls back to a fixed text, so Failure
                        // always carries a message.
                        emit(GetTodayUseCaseState.Failure(todayState.exception.message ?: "Get Today went wrong."))
                    }
                    is Outcome.Failure.MappedFailure -> {
                        // All three link error kinds collapse into one generic message, so the
                        // specific kind is not passed on.
                        when (todayState.error as LinkResult) {
                            is LinkResult.NotFound,
                            is LinkResult.TemplatedLinkError,
                            is LinkResult.Error,
                            -> {
                                emit(GetTodayUseCaseState.Failure("Link couldn't resolve"))
                            }
                        }
                    }
                }
            }
        }
    }
}
