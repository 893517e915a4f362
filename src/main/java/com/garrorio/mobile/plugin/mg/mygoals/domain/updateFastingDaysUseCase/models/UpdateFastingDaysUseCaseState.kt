/*
 * Closed set of states for a fasting-days update: loading, success, or an error that carries a
 * message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase.models

sealed class UpdateFastingDaysUseCaseState {
    object Loading : UpdateFastingDaysUseCaseState()
    object Success : UpdateFastingDaysUseCaseState()
    data class Error(val message: String) : UpdateFastingDaysUseCaseState()
}
