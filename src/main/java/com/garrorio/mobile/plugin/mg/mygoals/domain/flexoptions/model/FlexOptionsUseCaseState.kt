/*
 * Outcome of loading flex options: loading, success carrying the mapped FlexOptions, or failure
 * with a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model

sealed class FlexOptionsUseCaseState {

    object Loading : FlexOptionsUseCaseState()

    data class Success(
        val flexOptions: FlexOptions
    ) : FlexOptionsUseCaseState()

    data class Failure(
        val message: String
    ) : FlexOptionsUseCaseState()
}
