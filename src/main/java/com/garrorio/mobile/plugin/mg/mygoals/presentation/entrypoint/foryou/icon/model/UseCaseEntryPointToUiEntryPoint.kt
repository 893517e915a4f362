package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model

import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.model.UseCaseEntryStatus

/**
 * Extension function to convert domain model to UI model.
 *
 * This function maps the domain layer's UseCaseEntryStatus to the presentation layer's
 * EntryPointForYouIconUiState, taking over all flags and the progress fraction.
 *
 * @receiver UseCaseEntryStatus from the domain layer
 * @return EntryPointForYouIconUiState for the presentation layer
 */
fun UseCaseEntryStatus.toEntryPointUiState(): EntryPointForYouIconUiState {
    // A mapped domain result always clears isLoading and isError. The defaults would leave
    // isLoading true, which keeps shouldPulse false.
    return EntryPointForYouIconUiState(
        isMygoalsUser = isMygoalsUser,
        isProgramActive = isProgramActive,
        isProgramContentCompleted = isProgramContentCompleted,
        isPhaseCompletable = isPhaseCompletable,
        overallProgressFraction = overallProgressFraction, // Fraction from domain layer
        isLoading = false,
        isError = false
    )
}
