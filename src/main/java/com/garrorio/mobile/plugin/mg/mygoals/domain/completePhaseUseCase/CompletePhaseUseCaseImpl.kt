/*
 * Completes a program phase through ProgramsRepository and reports progress as a flow that emits
 * Loading, then Success or Error. The phase is marked completed. When an approach id is given,
 * that approach is marked active in the same update. Every failure produces the same error
 * message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.completePhaseUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import a_plugin.Outcome
import a_plugin.LinkResult

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdateDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState

class CompletePhaseUseCaseImpl(private val programsRepository: ProgramsRepository) : CompletePhaseUseCase {
  /**
   * Nothing runs until the returned flow is collected, and each collection sends the update again.
   */
  override suspend fun invoke(
    programId: String,
    phaseId: String,
    approachId: String?,
  ): Flow<ProgramUpdateState> = flow {
    val update = ProgramUpdateDto(phaseId, "completed", "Phase")
    val newItems = buildList {
      add(update)
      // A null approachId leaves one item. For example, phaseId "p1" with approachId "a2" gives
      // two updates: p1 completed and a2 active.
      approachId?.let {
        add(ProgramUpdateDto(it, "active", "Approach"))
      }
    }

    val programUpdates = ProgramUpdatesDto(newItems)
    emit(ProgramUpdateState.Loading)

    when (val result = programsRepository.updateProgram(programId, programUpdates)) {
      is Outcome.Success -> {
        emit(ProgramUpdateState.Success)
      }
      is Outcome.Failure.MappedFailure -> {
        val message = when (result.error as LinkResult) {
          is LinkResult.NotFound, is LinkResult.TemplatedLinkError, is LinkResult.Error -> "Link couldn't resolve"
        }
        emit(ProgramUpdateState.Error(message))
      }
      is Outcome.Failure.ExceptionFailure -> {
        // Exception failures get the same text as mapped ones, so collectors cannot tell the two
        // kinds apart from the message.
        emit(ProgramUpdateState.Error("Link couldn't resolve"))
      }
    }
  }
}
