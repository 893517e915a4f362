/*
 * Activates one phase of a program by sending the repository an update that sets that phase's
 * status to "active". Progress is reported as a flow of ProgramUpdateState. Loading comes first,
 * then one Success or Error, chosen by the repository's Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.activatePhaseUseCase

import a_plugin.LinkResult
import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdateDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implementation of ActivatePhaseUseCase.
 * 
 * Updates the program through ProgramsRepository, marking the given phase as "active",
 * and emits Loading followed by Success or Error.
 * 
 * @see ActivatePhaseUseCase
 */
class ActivatePhaseUseCaseImpl(
    private val programsRepository: ProgramsRepository
) : ActivatePhaseUseCase {

    override suspend operator fun invoke(programId: String, phaseId: String): Flow<ProgramUpdateState> {
        // The flow is cold, so the repository call runs only when the flow is collected.
        // Collecting it twice sends the update twice.
        return flow {
            emit(ProgramUpdateState.Loading)
            
            // For example, phaseId "p2" gives one entry: id "p2", status "active", type "Phase".
            // That entry is sent for the given programId.
            val programUpdatesDto = ProgramUpdatesDto(
                updates = listOf(
                    ProgramUpdateDto(
                        id = phaseId,
                        status = "active",
                        type = "Phase"
                    )
                )
            )
            
            val result = programsRepository.updateProgram(programId, programUpdatesDto)
            
            when (result) {
                is Outcome.Success -> {
                    emit(ProgramUpdateState.Success)
                }
                is Outcome.Failure.MappedFailure -> {
                    // Every failure kind maps to the same message
                    val errorMessage = when (result.error as LinkResult) {
                        is LinkResult -> "Link couldn't resolve"
                    }
                    
                    emit(ProgramUpdateState.Error(errorMessage))
                }
                is Outcome.Failure.ExceptionFailure -> {
                    // Both failure branches emit the same "Link couldn't resolve" text, so callers
                    // cannot tell a mapped failure from an exception.
                    emit(ProgramUpdateState.Error("Link couldn't resolve"))
                }
            }
        }
    }
}
