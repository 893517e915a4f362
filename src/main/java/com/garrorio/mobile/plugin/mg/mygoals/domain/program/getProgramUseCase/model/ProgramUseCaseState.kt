/*
 * States for loading one program: a shared Loading object, an Error with a message, or a Success
 * holding the program.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.domain.program.model.UseCaseProgram

sealed class ProgramUseCaseState {
    object Loading: ProgramUseCaseState()
    data class Error(val errorMessage: String): ProgramUseCaseState()
    data class Success(val program: UseCaseProgram): ProgramUseCaseState()
}
