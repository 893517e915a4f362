/*
 * Renders the program's phase section on the overview screen by switching on PhaseUiState. Hidden
 * draws nothing, and Loading draws a container in loading mode around a fixed-height placeholder.
 * Intro, ContinueNextPhase and GoalAchieved each wrap a CurrentPhaseActionCard, built from that
 * state's cardUiState, in a container headed by the program name. The two click callbacks go
 * straight to the card, and only GoalAchieved passes on the secondary one.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewSectionContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.currentProgramSectionUiState

import a_plugin.AppTheme
import a_plugin.dimenDp

/**
 * Stateless phase section driven by a UI state model.
 */
@Composable
fun OverviewPhaseSection(
    phaseUiState: PhaseUiState,
    onPhasePrimaryActionClicked: () -> Unit,
    onPhaseSecondaryActionClicked: () -> Unit,
    showSecondaryAction: Boolean = false,
) {
    when (phaseUiState) {
        // Hidden emits no composable, so the section takes up no space at all.
        PhaseUiState.Hidden -> Unit

        PhaseUiState.Loading -> {
            // Loading calls currentProgramSectionUiState() without a program name because the
            // state carries none, and sets isLoading to true.
            OverviewSectionContainer(
                uiState = currentProgramSectionUiState(),
                modifier = Modifier.fillMaxWidth().padding(vertical = dimenDp(R.dimen.spacing_2s)),
                isLoading = true,
            ) {
                // The fixed 120dp box gives the loading container a height even though no card
                // content exists yet.
                Box(modifier = Modifier.fillMaxWidth().height(120.dp))
            }
        }

        is PhaseUiState.Intro -> {
            OverviewSectionContainer(
                uiState = currentProgramSectionUiState(phaseUiState.programName),
                modifier = Modifier.fillMaxWidth().padding(vertical = dimenDp(R.dimen.spacing_2s)),
            ) {
                // Intro passes no secondary click handler, so only the card's primary action
                // reaches the caller.
                CurrentPhaseActionCard(
                    uiState = phaseUiState.cardUiState,
                    onPrimaryActionClick = onPhasePrimaryActionClicked,
                )
            }
        }

        is PhaseUiState.ContinueNextPhase -> {
            OverviewSectionContainer(
                uiState = currentProgramSectionUiState(phaseUiState.programName),
                modifier = Modifier.fillMaxWidth().padding(vertical = dimenDp(R.dimen.spacing_2s)),
            ) {
                // This card has no secondary text, so showSecondaryAction shows nothing more.
                CurrentPhaseActionCard(
                    uiState = phaseUiState.cardUiState,
                    onPrimaryActionClick = onPhasePrimaryActionClicked,
                )
            }
        }

        is PhaseUiState.GoalAchieved -> {
            OverviewSectionContainer(
                uiState = currentProgramSectionUiState(phaseUiState.programName),
                modifier = Modifier.fillMaxWidth().padding(vertical = dimenDp(R.dimen.spacing_2s)),
            ) {
                // This is the only branch that passes onPhaseSecondaryActionClicked, so a
                // secondary tap reaches the caller only in the GoalAchieved state.
                CurrentPhaseActionCard(
                    uiState = phaseUiState.cardUiState,
                    onPrimaryActionClick = onPhasePrimaryActionClicked,
                    onSecondaryActionClick = onPhaseSecondaryActionClicked,
                )
            }
        }

        is PhaseUiState.Error -> {
            OverviewSectionContainer(
                uiState = currentProgramSectionUiState(phaseUiState.programName),
                modifier = Modifier.fillMaxWidth().padding(vertical = dimenDp(R.dimen.spacing_2s)),
            ) {
            }
        }
    }
}

/**
 * Renders the Loading state inside AppTheme with no-op click callbacks and the default value of
 * showSecondaryAction.
 */
@Composable
private fun OverviewPhaseSectionLoadingPreview() {
    AppTheme {
        OverviewPhaseSection(
            phaseUiState = PhaseUiState.Loading,
            onPhasePrimaryActionClicked = {},
            onPhaseSecondaryActionClicked = {},
        )
    }
}
