/*
 * Renders CurrentPhaseActionCard in Android Studio previews across its states. The intro, continue
 * and goal-achieved states come from helper functions, and one continue variant uses the alternate
 * container color. Other previews hand-build states that give the secondary button a rich-text
 * description or omit it. Each preview builds its state and passes it straight to the card, so
 * none shares state or depends on call order. A final preview stacks three cards in one centered
 * column for side-by-side comparison.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.evromex.R

@Preview
@Composable
private fun previewIntroCard() =
    CurrentPhaseActionCard(
        uiState = getCurrentPhaseIntroUiState()
    )

@Preview
@Composable
private fun previewGoalAchievedCard() =
    CurrentPhaseActionCard(
        uiState = getCurrentPhaseGoalAchievedUiState()
    )

@Preview
@Composable
private fun previewContinueCard() =
    CurrentPhaseActionCard(
        uiState = getCurrentPhaseContinueUiState()
    )

@Preview(name = "Continue (alternate)")
@Composable
private fun previewContinueCardAlternate() =
    CurrentPhaseActionCard(
        uiState = getCurrentPhaseContinueUiState(),
        useAlternateContainerColor = true
    )

/**
 * copy keeps the goal-achieved fields but swaps in the rich-text sample as the button description
 * and clears the navigation arrow, so only the button content differs from the plain goal-achieved
 * preview.
 */
@Preview(name = "Rich text button - goal achieved")
@Composable
private fun previewGoalAchievedRichText() =
    CurrentPhaseActionCard(
        uiState = getCurrentPhaseGoalAchievedUiState().copy(secondaryButtonDescription = previewRichTextDocument, additionalNavigationArrow = null),
    )

@Preview(name = "Rich text button - intro")
@Composable
private fun previewFirstStartCard() =
    CurrentPhaseActionCard(
        uiState = CurrentPhaseActionCardUiState(
            title = "First start into power week",
            additionalNavigationArrow = null,
            secondaryButtonText = "Learn more",
            secondaryButtonDescription = previewRichTextDocument
        )
    )

/**
 * Matches the intro rich-text preview except for a null title, which shows the card without a
 * heading.
 */
@Preview
@Composable
private fun previewLearnMoreCard() =
    CurrentPhaseActionCard(
        uiState = CurrentPhaseActionCardUiState(
            title = null,
            additionalNavigationArrow = null,
            secondaryButtonText = "Learn more",
            secondaryButtonDescription = previewRichTextDocument
        )
    )

/**
 * secondaryButtonDescription is omitted, so it takes the state's default while the button keeps
 * its text.
 */
@Preview(name = "Empty learn more button")
@Composable
private fun previewEmptyLearnMoreCard() =
    CurrentPhaseActionCard(
        uiState = CurrentPhaseActionCardUiState(
            title = null,
            additionalNavigationArrow = null,
            secondaryButtonText = "Learn more"
        )
    )

@Preview(name = "all cards (light theme)")
@Composable
private fun previewAllPhaseCards() {
    // The gap between cards comes from the spacing_2s dimension resource rather than a fixed
    // value.
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CurrentPhaseActionCard(uiState = getCurrentPhaseIntroUiState())
        CurrentPhaseActionCard(uiState = getCurrentPhaseContinueUiState())
        CurrentPhaseActionCard(
            uiState = getCurrentPhaseGoalAchievedUiState()
        )
    }
}
