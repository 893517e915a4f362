/*
 * Holds the details screen's UI state: the loading result, per-action progress flags, an optional
 * error value and popup visibility, plus helpers that classify the loaded program by status and
 * stop date.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details

import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program

internal data class ProgramDetailsState(
    val detailsLoadingState: ProgramDetailsLoadingState = ProgramDetailsLoadingState.Loading,
    val isActivatingProgram: Boolean = false,
    val errorMessage: Int? = null,
    val isDeactivatingProgram: Boolean = false,
    val isResettingProgram: Boolean = false,
    val isSheetActive: Boolean = false,
    val isEndProgramPopupActive: Boolean = false,
    val isOnboardingLoading: Boolean = false,
    val isOnboardingLoadingSuccess: Boolean = false,
    val isOnboardingComplete: Boolean = false,
    val isSilentlyPerformingAction: Boolean = false,
) {
    /**
     * Null unless loading succeeded, so every status helper returns false while loading or after a
     * failure.
     */
    val program: Program? get() = (detailsLoadingState as? ProgramDetailsLoadingState.Success)?.program
    val hasStoppedAtDate: Boolean get() = program?.stoppedAt != null

    private fun isProgramStatusActive(): Boolean =
        program?.programStatus?.lowercase() == "active"

    private fun isProgramStatusInactive(): Boolean =
        program?.programStatus?.lowercase() == "inactive"

    fun isActiveState(): Boolean =
        isProgramStatusActive()

    /**
     * The status match ignores case; an inactive program with a stop date is inactive and one
     * without is initial, so the two never overlap.
     */
    fun isInactiveState(): Boolean =
        isProgramStatusInactive() &&
            hasStoppedAtDate

    fun isInitialState(): Boolean =
        isProgramStatusInactive() &&
            !hasStoppedAtDate

    /**
     * True if any in-progress flag is set; the sheet, popup and onboarding result flags are
     * ignored.
     */
    fun isPerformingAnyAction(): Boolean =
        isActivatingProgram ||
            isDeactivatingProgram ||
            isResettingProgram ||
            isOnboardingLoading ||
            isSilentlyPerformingAction
}
