/*
 * One-off events the stepper view model sends to StepperScreen, which turns them into navigation.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper

sealed interface StepperUiEvent {
    data object Continue : StepperUiEvent
    data object ConfirmCloseDialog : StepperUiEvent
}
