package com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.model.UseCaseEntryStatus

/**
 * Sealed class representing the possible states of [GetEntryStatusUseCase].
 */
sealed class GetEntryStatusUseCaseState {

    /** Initial loading state while entry status is being fetched. */
    object Loading : GetEntryStatusUseCaseState()

    /** Success state containing the domain-level [UseCaseEntryStatus]. */
    data class Success(
        val entryStatus: UseCaseEntryStatus
    ) : GetEntryStatusUseCaseState()

    /** Failure state containing an error message. */
    data class Failure(
        val message: String
    ) : GetEntryStatusUseCaseState()
}
