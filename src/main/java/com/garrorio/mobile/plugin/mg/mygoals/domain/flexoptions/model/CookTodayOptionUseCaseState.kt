/*
 * States of a cook-today option operation: loading, success with no payload, or failure carrying a
 * message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model

sealed class CookTodayOptionUseCaseState {

    object Loading : CookTodayOptionUseCaseState()

    object Success : CookTodayOptionUseCaseState()

    data class Failure(
        val message: String
    ) : CookTodayOptionUseCaseState()
}
