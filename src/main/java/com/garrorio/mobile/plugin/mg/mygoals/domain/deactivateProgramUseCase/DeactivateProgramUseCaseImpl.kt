/*
 * Deactivates a program by sending one inactive status update through ProgramsRepository, and
 * reports the outcome as a cold Flow of ProgramUpdateState. Loading is emitted first. On success,
 * the program-state publisher and the refresh dispatcher are notified before Success is emitted.
 * Either kind of failure becomes an Error with a fixed message. Nothing runs until the returned
 * flow is collected.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deactivateProgramUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import a_plugin.Outcome
import a_plugin.LinkResult

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdateDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher

class DeactivateProgramUseCaseImpl(
    private val programsRepository: ProgramsRepository,
    private val refreshEventDispatcher: RefreshEventDispatcher,
    private val myGoalsProgramStatePublisher: MyGoalsProgramStatePublisher,
) : DeactivateProgramUseCase {

    override suspend fun invoke(programId: String): Flow<ProgramUpdateState> = flow {
        // This payload marks the program inactive, and it is sent as a one-element list inside
        // ProgramUpdatesDto.
        val deactivateProgramDto = ProgramUpdateDto(
            status = "inactive",
            type = "Program",
        )

        emit(ProgramUpdateState.Loading)

        when (
            val result = programsRepository.updateProgram(
                programId,
                ProgramUpdatesDto(updates = listOf(deactivateProgramDto)),
            )
        ) {
            is Outcome.Success -> {
                // Both listeners are notified, state first and then refresh, before Success
                // reaches the collector.
                myGoalsProgramStatePublisher.onProgramStateChanged(programId, isActive = false)
                refreshEventDispatcher.dispatch(RefreshEvent.ProgramStateChanged)
                emit(ProgramUpdateState.Success)
            }

            is Outcome.Failure.MappedFailure -> {
                // The when is exhaustive over the three LinkResult cases, and each case gives the
                // same message, so a new LinkResult subtype needs a new branch here.
                val errorMessage = when (result.error as LinkResult) {
                    is LinkResult.NotFound,
                    is LinkResult.TemplatedLinkError,
                    is LinkResult.Error,
                    -> "Link couldn't resolve"
                }
                emit(ProgramUpdateState.Error(errorMessage))
            }

            is Outcome.Failure.ExceptionFailure -> {
                emit(ProgramUpdateState.Error("Link couldn't resolve"))
            }
        }
    }
}
