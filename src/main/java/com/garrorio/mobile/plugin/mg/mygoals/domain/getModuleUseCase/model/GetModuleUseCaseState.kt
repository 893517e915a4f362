/*
 * States a module lookup passes through: Loading, then Success with the module or Failure with a
 * message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.model

sealed class GetModuleUseCaseState {
    data object Loading : GetModuleUseCaseState()
    data class Success(val module: UseCaseModule) : GetModuleUseCaseState()
    data class Failure(val message: String) : GetModuleUseCaseState()
}
