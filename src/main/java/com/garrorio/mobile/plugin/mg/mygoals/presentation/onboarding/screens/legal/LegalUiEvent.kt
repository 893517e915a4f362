/*
 * One-shot navigation signals the legal view model sends to its screen.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal

internal sealed interface LegalUiEvent {
    data object OpenTerms : LegalUiEvent
    data object Continue : LegalUiEvent
}
