/*
 * Signals the multi-choice screen emits: confirm the close dialog, or continue.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice

internal sealed interface MultiChoiceUiEvent {
    data object ConfirmCloseDialog : MultiChoiceUiEvent
    data object Continue : MultiChoiceUiEvent
}
