/*
 * Composables that render a continue card with the alternate container color inside a CardScope,
 * an empty CardScope body, and a loading-state phase section.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

import a_plugin.CardScope
import androidx.compose.runtime.Composable

@Composable
private fun CardScope.previewContinueCardInContainer() =
    CurrentPhaseActionCard(
        uiState = getCurrentPhaseContinueUiState(),
        useAlternateContainerColor = true
    )

@Composable
private fun CardScope.previewEmptyContainer() =
    Unit

/**
 * The click handlers do nothing, and false is passed positionally as the fourth argument.
 */
@Composable
private fun previewLoadingPhaseSection() =
    OverviewPhaseSection(
        phaseState = PhaseUiState.Loading,
        onSeeAllPhasesClick = {},
        onDeletePhaseClick = {},
        false
    )
