package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.success

/**
 * One-shot events from the Success screen.
 */
public sealed interface SuccessUiEvent {
    /**
     * Continue is the only event, so the `when` in SuccessScreen stays exhaustive without an else
     * branch.
     */
    public data object Continue : SuccessUiEvent
}
