/*
 * Results emitted by the meal deletion flow; Failure carries a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteMealUseCase

sealed interface DeleteMealUseCaseState {
    data object Success : DeleteMealUseCaseState
    data class Failure(val message: String) : DeleteMealUseCaseState
}
