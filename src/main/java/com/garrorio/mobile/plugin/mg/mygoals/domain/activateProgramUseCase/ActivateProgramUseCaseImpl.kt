/*
 * Activates a program by sending one status update through the repository and reporting progress
 * as a flow of states. Collectors first see Loading, then Success or Error depending on the
 * repository outcome. The program-state publisher and the refresh dispatcher are notified only on
 * success, in that order, before Success is emitted.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.activateProgramUseCase

import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdateDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher

class ActivateProgramUseCaseImpl(
    private val programsRepository: ProgramsRepository,
    private val refreshEventDispatcher: RefreshEventDispatcher,
    private val myGoalsProgramStatePublisher: MyGoalsProgramStatePublisher
): ActivateProgramUseCase {

  /**
   * The flow builder is cold, so the update request runs again each time the returned flow is
   * collected, not when invoke is called.
   */
  override suspend fun invoke(programId: String): Flow<ProgramUpdateState> = flow {
    emit(ProgramUpdateState.Loading)
    when (val response = programsRepository.updateProgram(programId, ProgramUpdatesDto(listOf(buildActivateProgramDto())))) {
      is Outcome.Success -> {
        myGoalsProgramStatePublisher.onProgramStateChanged(programId = programId, isActive = true)
        refreshEventDispatcher.dispatch(RefreshEvent.ProgramStateChanged)
        emit(ProgramUpdateState.Success)
      }

      is Outcome.Failure.ExceptionFailure -> {
        // Exception and mapped failures both emit the same Error message, so a collector cannot
        // tell them apart from the state alone.
        emit(ProgramUpdateState.Error("Link couldn't resolve"))
      }

      is Outcome.Failure.MappedFailure -> emit(ProgramUpdateState.Error("Link couldn't resolve"))
    }

  }

  private companion object {

    /**
     * This is the single operation sent: status "active" of type "Program".
     */
    private fun buildActivateProgramDto() = ProgramUpdateDto(
        status = "active",
        type = "Program"
    )
  }
}
