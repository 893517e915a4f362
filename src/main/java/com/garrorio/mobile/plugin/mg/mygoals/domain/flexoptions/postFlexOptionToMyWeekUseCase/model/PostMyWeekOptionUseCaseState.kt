/*
 * Models three observable states: Loading and Success carry no data, while Failure carries a
 * message string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.model

sealed class PostMyWeekOptionUseCaseState {
    object Loading : PostMyWeekOptionUseCaseState()

    object Success : PostMyWeekOptionUseCaseState()

    data class Failure(val message: String) : PostMyWeekOptionUseCaseState()
}
