/*
 * Models the states of a preference update: Loading while pending, Failure with a display message,
 * or Success once saved.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase

sealed class UpdateProgramPreferencesUseCaseState {
    object Loading : UpdateProgramPreferencesUseCaseState()
    data class Failure(val message: String) : UpdateProgramPreferencesUseCaseState()
    object Success : UpdateProgramPreferencesUseCaseState()
}
