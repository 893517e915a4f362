/*
 * Turns one progress upload into a cold flow of states: Loading, then the repository call, then
 * either Success after a refresh event is dispatched or Failure with a message. Nothing runs until
 * the flow is collected, and each collection repeats the upload.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import a_plugin.Outcome
import a_plugin.LinkResult
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model.Progress
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher

class PostProgressUseCaseImpl(
    private val programsRepository: ProgramsRepository,
    private val refreshEventDispatcher: RefreshEventDispatcher,
) : PostProgressUseCase {
    override suspend fun invoke(programId: String, progress: Progress): Flow<ProgressUseCaseState> = flow {
        emit(ProgressUseCaseState.Loading)
        // Exception failures report the exception message or a fixed fallback; every mapped
        // failure is read as a LinkResult and reported with one fixed link message.
        when (val outcome = programsRepository.updateProgram(programId, progress.toProgramUpdatesDto())) {
            is Outcome.Success -> {
                // The refresh event goes out before Success is emitted, so a collector that sees
                // Success knows the dispatch has already happened.
                refreshEventDispatcher.dispatch(RefreshEvent.ProgramProgressChanged)
                emit(ProgressUseCaseState.Success)
            }
            is Outcome.Failure -> when (outcome) {
                is Outcome.Failure.ExceptionFailure -> emit(
                    ProgressUseCaseState.Failure(
                        outcome.exception.message ?: "Something went wrong"
                    )
                )
                is Outcome.Failure.MappedFailure -> when (outcome.error as LinkResult) {
                    is LinkResult.NotFound,
                    is LinkResult.TemplatedLinkError,
                    is LinkResult.Error -> emit(ProgressUseCaseState.Failure("Link couldn't resolve"))
                }
            }
        }
    }

}
