/*
 * Sealed result states for loading programs: in progress, a program list on success, or an error
 * message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.domain.program.model.UseCaseProgram

sealed class ProgramsUseCaseState {
    object Loading : ProgramsUseCaseState()
    data class Success(val programs: List<UseCaseProgram>) : ProgramsUseCaseState()
    data class Error(val errorMessage: String) : ProgramsUseCaseState()
}
