/*
 * Sealed set of one-off events the view model sends to the screen.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice

sealed interface SingleChoiceUiEvent {
    data object Continue : SingleChoiceUiEvent
    data object ConfirmCloseDialog : SingleChoiceUiEvent
}
