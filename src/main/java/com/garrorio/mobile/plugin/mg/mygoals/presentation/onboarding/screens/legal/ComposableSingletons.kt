/*
 * Renders the legal screen content in a design-time preview, with terms not yet accepted and every
 * callback left as a no-op.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal

import androidx.compose.runtime.Composable
import org.jetbrains.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun renderLegalScreen() {
    LegalScreenContent(
        LegalUiState(hasAcceptedTerms = false),
        {},
        {},
        {},
        { isChecked -> },
        {},
    )
}
