/*
 * Loads the overview from the repository and turns the outcome into a stream of states, with
 * Loading first and then a Failure or Success. On success, the active program's id is sent to the
 * program state publisher before Success is emitted. When the active program is missing, that
 * state is cleared instead and the flow ends with Failure. Exception and link failures map to an
 * exception-derived message or a fixed one.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase

import a_plugin.LinkResult
import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.repository.OverviewRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatePublisher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetOverviewUseCaseImpl(
    private val overviewRepository: OverviewRepository,
    private val myGoalsProgramStatePublisher: MyGoalsProgramStatePublisher
) : GetOverviewUseCase {
    override suspend fun invoke(): Flow<GetOverviewUseCaseState> = flow {
        // Loading is emitted before the repository call, so collectors see it while the fetch
        // suspends.
        emit(GetOverviewUseCaseState.Loading)
        when (val overviewResponse = overviewRepository.getOverview()) {
            is Outcome.Failure.ExceptionFailure -> {
                // An exception with a null message falls back to a fixed text.
                val message = overviewResponse.exception.message ?: "Get Overview went wrong."
                emit(GetOverviewUseCaseState.Failure(message = message))
            }

            is Outcome.Failure.MappedFailure -> {
                // The error is cast to LinkResult, and each of the three listed link kinds yields
                // the same message, so the specific kind is not passed on.
                when (overviewResponse.error as LinkResult) {
                    is LinkResult.NotFound,
                    is LinkResult.TemplatedLinkError,
                    is LinkResult.Error -> emit(GetOverviewUseCaseState.Failure("Link couldn't resolve"))
                }
            }

            is Outcome.Success -> {
                val activeProgram = overviewResponse.value.activeProgram

                if (activeProgram != null) {
                    myGoalsProgramStatePublisher.onProgramStateChanged(
                        activeProgram.id,
                        true
                    )
                } else {
                    // With no active program, the publisher is told that none is active, and the
                    // flow returns early so no Success follows.
                    myGoalsProgramStatePublisher.onProgramStateChanged(null, false)
                    emit(GetOverviewUseCaseState.Failure("No active program in overview."))
                    return@flow
                }

                emit(
                    GetOverviewUseCaseState.Success(
                        overviewResponse.value.toUseCaseOverview(
                            activeProgram
                        )
                    )
                )
            }
        }
    }
}
