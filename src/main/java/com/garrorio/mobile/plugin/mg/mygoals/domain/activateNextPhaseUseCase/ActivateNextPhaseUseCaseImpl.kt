/*
 * Completes the current phase of a program and, when an approach id is given, activates that
 * approach, all in one update request through the repository. Progress is a cold Flow that emits
 * Loading and then Success or Error, and the request repeats on each collection. On success the
 * program is published as active and a PhaseCompleted refresh event is dispatched, and only after
 * that is Success emitted. Every failure outcome emits the same Error message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.activateNextPhaseUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import a_plugin.LinkResult
import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdateDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher

class ActivateNextPhaseUseCaseImpl(
    private val programsRepository: ProgramsRepository,
    private val refreshEventDispatcher: RefreshEventDispatcher,
    private val myGoalsProgramStatePublisher: MyGoalsProgramStatePublisher
) : ActivateNextPhaseUseCase {

    override suspend operator fun invoke(
        programId: String,
        nextPhaseId: String,
        currentPhaseId: String,
        nextPhaseApproachId: String?
    ): Flow<ProgramUpdateState> =
        flow {
            emit(ProgramUpdateState.Loading)
            // The phase-completion entry is always first. Example: with nextPhaseApproachId null
            // the body holds one entry; with "a1" it holds two entries, the completed phase
            // followed by approach a1 as active.
            val body = ArrayList<ProgramUpdateDto>().apply {
                add(ProgramUpdateDto(id = currentPhaseId, status = "completed", type = "Phase"))
                if (nextPhaseApproachId != null) { add(ProgramUpdateDto(id = nextPhaseApproachId, status = "active", type = "Approach")) }
            }
            when (val response = programsRepository.updateProgram(programId, ProgramUpdatesDto(body))) {
                is Outcome.Success -> {
                    // This call runs before the refresh dispatch and before Success. By the time
                    // the collector receives Success, the program has been published as active and
                    // the PhaseCompleted event has been sent.
                    myGoalsProgramStatePublisher.onProgramStateChanged(programId = programId, isActive = true)
                    refreshEventDispatcher.dispatch(RefreshEvent.PhaseCompleted)
                    emit(ProgramUpdateState.Success)
                }
                is Outcome.Failure.MappedFailure -> {
                    when (response.error) {
                        is LinkResult.NotFound -> emit(ProgramUpdateState.Error("Link couldn't resolve"))
                        is LinkResult.TemplatedLinkError -> emit(ProgramUpdateState.Error("Link couldn't resolve"))
                        is LinkResult.Error -> emit(ProgramUpdateState.Error("Link couldn't resolve"))
                    }
                }
                is Outcome.Failure.ExceptionFailure ->
                    emit(ProgramUpdateState.Error("Link couldn't resolve"))
            }


        }
}
