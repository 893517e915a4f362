/*
 * Turns one repository call into a cold flow of use-case states, emitting Loading first and then a
 * Success or Failure based on the repository's Outcome. On success, the program id and active flag
 * go to the state publisher before the Success state is emitted, so collectors see the published
 * state already updated. Every failure path reduces the error to a plain message string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase

import a_plugin.LinkResult
import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.models.EntryStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.repository.EntryStatusRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.model.toUsecaseEntryStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatePublisher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implementation of [GetEntryStatusUseCase].
 *
 * Fetches the entry status from [EntryStatusRepository] and publishes program state changes
 * via [MyGoalsProgramStatePublisher].
 *
 * @param entryStatusRepository repository for fetching entry status data.
 * @param myGoalsProgramStatePublisher publisher for program active state changes.
 */
class GetEntryStatusUseCaseImpl(
    private val entryStatusRepository: EntryStatusRepository,
    private val myGoalsProgramStatePublisher: MyGoalsProgramStatePublisher
) : GetEntryStatusUseCase {

    /**
     * The flow builder is cold, so the repository call and the publishing run again on each
     * collection rather than when invoke() is called.
     */
    override suspend operator fun invoke(): Flow<GetEntryStatusUseCaseState> = flow {
        emit(GetEntryStatusUseCaseState.Loading)

        // Binding the result as response lets smart casts expose value, exception or error inside
        // each branch.
        when (val response = entryStatusRepository.getEntryPoint()) {
            is Outcome.Success -> {
                // update state of myGoals on success
                myGoalsProgramStatePublisher.onProgramStateChanged(
                    response.value.activeProgram?.id,
                    response.value.isProgramActive
                )
                emit(
                    GetEntryStatusUseCaseState.Success(
                        entryStatus = response.value.toUsecaseEntryStatus()
                    )
                )
            }

            is Outcome.Failure -> {
                when (response) {
                    is Outcome.Failure.ExceptionFailure -> {
                        // A null exception message falls back to the fixed text, so
                        // Failure.message is never null here.
                        emit(
                            GetEntryStatusUseCaseState.Failure(
                                message = response.exception.message ?: "Get EntryStatus went wrong."
                            )
                        )
                    }

                    is Outcome.Failure.MappedFailure -> {
                        // The error is cast to LinkResult, and all three link errors collapse into
                        // one generic message, so collectors cannot tell NotFound apart from the
                        // other cases.
                        when (response.error as LinkResult) {
                            is LinkResult.NotFound,
                            is LinkResult.TemplatedLinkError,
                            is LinkResult.Error -> {
                                emit(
                                    GetEntryStatusUseCaseState.Failure(
                                        message = "Link couldn't resolve"
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
