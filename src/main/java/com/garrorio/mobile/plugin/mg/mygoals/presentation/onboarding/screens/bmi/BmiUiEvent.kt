/*
 * Lists the one-shot events BmiViewModel emits: close confirmation, continue, or choosing another
 * program.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

sealed interface BmiUiEvent {
    data object ConfirmCloseDialog : BmiUiEvent
    data object Continue : BmiUiEvent
    data object SelectAnotherProgram : BmiUiEvent
}
