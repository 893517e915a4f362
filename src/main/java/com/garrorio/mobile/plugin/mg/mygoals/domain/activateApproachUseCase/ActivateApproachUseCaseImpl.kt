/*
 * Activates one approach in a program by sending a single status update through the repository,
 * and exposes progress as a cold Flow that emits Loading and then Success or Error. The request
 * runs only when the flow is collected, and it runs again on each new collection. On success the
 * use case dispatches a ProgramStateChanged refresh event before emitting Success. Every failure
 * outcome emits the same Error message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.activateApproachUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import a_plugin.LinkResult
import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdateDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher

class ActivateApproachUseCaseImpl(
   private val programsRepository: ProgramsRepository,
   private val refreshEventDispatcher: RefreshEventDispatcher
): ActivateApproachUseCase {

    override suspend operator fun invoke(approachId: String, programId: String): Flow<ProgramUpdateState> =
        flow {
            emit(ProgramUpdateState.Loading)
            // The body always holds exactly one entry: the approach id with status active and type
            // Approach. The programId only selects which program the repository updates.
            val body = ProgramUpdatesDto(listOf(ProgramUpdateDto(id = approachId, status = "active", type = "Approach")))
            when (val response = programsRepository.updateProgram(programId, body)) {
                is Outcome.Success -> {
                    // The dispatch call finishes before Success is emitted, so the refresh signal
                    // has already gone out when the collector sees Success.
                    refreshEventDispatcher.dispatch(RefreshEvent.ProgramStateChanged)
                    emit(ProgramUpdateState.Success)
                }
                is Outcome.Failure.MappedFailure -> {
                    when (response.error) {
                        is LinkResult.NotFound -> emit(ProgramUpdateState.Error("Link couldn't resolve"))
                        is LinkResult.TemplatedLinkError -> emit(ProgramUpdateState.Error("Link couldn't resolve"))
                        is LinkResult.Error -> emit(ProgramUpdateState.Error("Link couldn't resolve"))
                    }
                }
                is Outcome.Failure.ExceptionFailure -> emit(ProgramUpdateState.Error("Link couldn't resolve"))
            }
        }
}
