/*
 * Resets a program through the repository and reports progress as a flow that emits Loading first,
 * then Success or Error. On success, it clears the published program state and dispatches a
 * refresh event before emitting Success. A collector that sees Success can therefore rely on both
 * side effects having already run.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase

import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class DeleteProgramUseCaseImpl(
    private val programsRepository: ProgramsRepository,
    private val refreshEventDispatcher: RefreshEventDispatcher,
    private val myGoalsProgramStatePublisher: MyGoalsProgramStatePublisher,
) : DeleteProgramUseCase {
    override suspend fun invoke(programId: String): Flow<ProgramUpdateState> {
        // The flow is cold, so the reset runs only when the flow is collected, and it runs again
        // on every new collection.
        return flow {
            emit(ProgramUpdateState.Loading)
            when (val setProgramResponse = programsRepository.resetProgram(programId)) {
                is Outcome.Success -> {
                    myGoalsProgramStatePublisher.onProgramStateChanged(null, false)
                    refreshEventDispatcher.dispatch(RefreshEvent.ProgramStateChanged)
                    emit(ProgramUpdateState.Success)
                }

                is Outcome.Failure.MappedFailure -> {
                    // The mapped failure's details are not used here, and a fixed text is emitted
                    // instead.
                    emit(ProgramUpdateState.Error("Link couldn't resolve"))
                }

                is Outcome.Failure.ExceptionFailure -> {
                    // Falls back to a generic text when the exception carries no message.
                    emit(
                        ProgramUpdateState.Error(
                            setProgramResponse.exception.message ?: "Something went wrong"
                        )
                    )
                }
            }
        }
    }

}
