/*
 * States of a progress upload; only Failure carries data, a readable message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase

sealed class ProgressUseCaseState {
    object Loading : ProgressUseCaseState()
    object Success : ProgressUseCaseState()
    data class Failure(val message: String) : ProgressUseCaseState()
}
