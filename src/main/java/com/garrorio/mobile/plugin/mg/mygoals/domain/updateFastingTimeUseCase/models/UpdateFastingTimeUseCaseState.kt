/*
 * Models the states of a fasting time update: loading, an error carrying its message, or success.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase.models

sealed class UpdateFastingTimeUseCaseState {
    object Loading : UpdateFastingTimeUseCaseState()
    data class Error(val message: String) : UpdateFastingTimeUseCaseState()
    object Success : UpdateFastingTimeUseCaseState()
}
