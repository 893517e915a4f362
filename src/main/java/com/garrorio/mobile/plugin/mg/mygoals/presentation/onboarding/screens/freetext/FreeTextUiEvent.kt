/*
 * One-shot events the free-text view model emits for the screen.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext

internal sealed interface FreeTextUiEvent {
    data object Continue : FreeTextUiEvent
    data object ConfirmCloseDialog : FreeTextUiEvent
}
