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

import plugin.CookidooThemeForPreviews
import plugin.dimenDp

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
        // Emits nothing, so the section takes no space in the layout.
        PhaseUiState.Hidden -> Unit

        PhaseUiState.Loading -> {
            // No program name is known yet, so the header is built from
            // currentProgramSectionUiState's defaults.
            OverviewSectionContainer(
                sectionState = currentProgramSectionUiState(),
                modifier = Modifier.fillMaxWidth().padding(vertical = dimenDp(R.dimen.spacing_2s)),
                isLoading = true,
            ) {
                // Fixed 120dp placeholder so the loading container keeps roughly the height of a
                // real card.
                Box(modifier = Modifier.fillMaxWidth().height(120.dp))
            }
        }

        is PhaseUiState.Intro -> {
            OverviewSectionContainer(
                sectionState = currentProgramSectionUiState(phaseUiState.programName),
                modifier = Modifier.fillMaxWidth().padding(vertical = dimenDp(R.dimen.spacing_2s)),
            ) {
                CurrentPhaseActionCard(
                    uiState = phaseUiState.cardUiState,
                    onPrimaryActionClicked = onPhasePrimaryActionClicked,
                )
            }
        }

        is PhaseUiState.ContinueNextPhase -> {
            OverviewSectionContainer(
                sectionState = currentProgramSectionUiState(phaseUiState.programName),
                modifier = Modifier.fillMaxWidth().padding(vertical = dimenDp(R.dimen.spacing_2s)),
            ) {
                // showSecondaryAction is read only in this branch; in every other state the
                // parameter has no effect.
                CurrentPhaseActionCard(
                    uiState = phaseUiState.cardUiState,
                    showSecondaryAction = showSecondaryAction,
                    onPrimaryActionClicked = onPhasePrimaryActionClicked,
                )
            }
        }

        is PhaseUiState.GoalAchieved -> {
            OverviewSectionContainer(
                sectionState = currentProgramSectionUiState(phaseUiState.programName),
                modifier = Modifier.fillMaxWidth().padding(vertical = dimenDp(R.dimen.spacing_2s)),
            ) {
                // Only GoalAchieved passes both callbacks to the card; Intro and ContinueNextPhase
                // pass the primary one only.
                CurrentPhaseActionCard(
                    uiState = phaseUiState.cardUiState,
                    onPrimaryActionClicked = onPhasePrimaryActionClicked,
                    onSecondaryActionClicked = onPhaseSecondaryActionClicked,
                )
            }
        }

        is PhaseUiState.Error -> {
            OverviewSectionContainer(
                sectionState = currentProgramSectionUiState(phaseUiState.programName),
                modifier = Modifier.fillMaxWidth().padding(vertical = dimenDp(R.dimen.spacing_2s)),
            ) {
            }
        }
    }
}

@Composable
private fun OverviewPhaseSectionLoadingPreview() {
    CookidooThemeForPreviews {
        // Uses the defaults, so the loading placeholder is shown with showSecondaryAction false.
        OverviewPhaseSection(
            phaseUiState = PhaseUiState.Loading,
            onPhasePrimaryActionClicked = {},
            onPhaseSecondaryActionClicked = {},
        )
    }
}
