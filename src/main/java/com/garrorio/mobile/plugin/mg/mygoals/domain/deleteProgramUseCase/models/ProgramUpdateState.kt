/*
 * Defines the states emitted while a program update runs; Error carries a message text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models

sealed class ProgramUpdateState {
    object Success : ProgramUpdateState()
    object Loading : ProgramUpdateState()
    data class Error(val errorMessage: String) : ProgramUpdateState()
}
