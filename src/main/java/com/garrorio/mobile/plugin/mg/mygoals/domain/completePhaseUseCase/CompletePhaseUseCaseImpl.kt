package com.garrorio.mobile.plugin.mg.mygoals.domain.completePhaseUseCase

import kotlinx.coroutines.flow.flow
import a_plugin.rq4
import a_plugin.wy8
import a_plugin.zs

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdateDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState

class CompletePhaseUseCaseImpl(private val programsRepository: ProgramsRepository) : CompletePhaseUseCase {
  override suspend fun invoke(
    programId: String,
    phaseId: String,
    approachId: String?,
  ): rq4<ProgramUpdateState> = flow {
    // The phase update always comes first. The approach update is added only when approachId is
    // non-null, so the payload holds one or two items.
    val update = ProgramUpdateDto(phaseId, "completed", "Phase")
    val newItems = buildList {
      add(update)
      approachId?.let {
        add(ProgramUpdateDto(it, "active", "Approach"))
      }
    }

    val programUpdates = ProgramUpdatesDto(newItems)
    // Loading is emitted before the repository call, so collectors see it ahead of any final
    // state.
    emit(ProgramUpdateState.Loading)

    when (val result = programsRepository.updateProgram(programId, programUpdates)) {
      is wy8.c -> {
        emit(ProgramUpdateState.Success)
      }
      is wy8.b.a -> {
        // Every zs case and the other failure branch produce the same message.
        val message = when (result.b) {
          is zs.a, is zs.b, is zs.c -> "Link couldn't resolve"
        }
        emit(ProgramUpdateState.Error(message))
      }
      is wy8.b.b_2 -> {
        emit(ProgramUpdateState.Error("Link couldn't resolve"))
      }
    }
  }
}
