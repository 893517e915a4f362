/*
 * Loading, then Success or a Failure with a message, as emitted by the removal flow.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.removeFlexOptions

sealed class RemoveFlexOptionUseCaseState {
    data class Failure(val message: String): RemoveFlexOptionUseCaseState()
    object Loading: RemoveFlexOptionUseCaseState()
    object Success: RemoveFlexOptionUseCaseState()
}
