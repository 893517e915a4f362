/*
 * Legal screen snapshot holding the consent and loading flags, both false by default.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal

internal data class LegalUiState(
    val hasAcceptedTerms: Boolean = false,
    val isLoading: Boolean = false,
)
