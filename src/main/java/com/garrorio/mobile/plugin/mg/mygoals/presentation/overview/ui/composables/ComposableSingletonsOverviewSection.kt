/*
 * Builds overview section containers that each hold a current phase action card, pairing a section
 * ui state (plain, with CTA, without CTA, missing CTA title) with a card ui state (continue, intro
 * or goal achieved). The card helpers are extensions on CardScope, so they compile only inside the
 * container's trailing content lambda, which supplies that receiver. Callbacks are private empty
 * functions passed by reference, so interacting with these renders has no effect. Variants differ
 * in showSubtitle, in whether ctaCallback or onClick is given, and in allowPrimaryFallbackIcon on
 * the card.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

import androidx.compose.runtime.Composable
import shared_plugin.CardScope
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.CurrentPhaseActionCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.getCurrentPhaseContinueUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.getCurrentPhaseGoalAchievedUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.getCurrentPhaseIntroUiState

@Composable
internal fun renderCurrentProgramSectionWithCardTrue() {
    OverviewSectionContainer(
        uiState = currentProgramSectionUiState(),
        showSubtitle = true
    ) {
        renderContinuePhaseCardPrimary()
    }
}

@Composable
internal fun renderProgramSectionWithCtaFalse() {
    // Omits showSubtitle and so keeps the container's default, while the otherwise matching
    // renderProgramSectionWithCtaTrue below passes true with a different no-op callback.
    OverviewSectionContainer(
        uiState = getCurrentProgramSectionWithCtaUiState(),
        ctaCallback = ::noOpCtaCallback
    ) {
        renderContinuePhaseCardTertiary()
    }
}

@Composable
internal fun renderProgramSectionWithCtaTrue() {
    OverviewSectionContainer(
        uiState = getCurrentProgramSectionWithCtaUiState(),
        showSubtitle = true,
        ctaCallback = ::noOpProgramCta
    ) {
        renderContinuePhaseCardEnabled()
    }
}

@Composable
internal fun renderProgramSectionNoCta() {
    // Passes onClick rather than ctaCallback, the only variant here that does.
    OverviewSectionContainer(
        uiState = getCurrentProgramSectionNoCtaUiState(),
        onClick = ::noOpNoCtaAction
    ) {
        renderIntroPhaseCard()
    }
}

@Composable
internal fun renderProgramSectionNoCtaGoalAchieved() {
    // Neither a callback nor showSubtitle is given, so those parameters keep their defaults.
    OverviewSectionContainer(
        uiState = getCurrentProgramSectionNoCtaUiState()
    ) {
        renderGoalAchievedPhaseCard()
    }
}

@Composable
internal fun renderProgramSectionMissingCtaTitle() {
    OverviewSectionContainer(
        uiState = getCurrentProgramSectionMissingCtaTitleUiState(),
        ctaCallback = ::noOpMissingCtaCallback
    ) {
        renderContinuePhaseCardDisabled()
    }
}

/**
 * Current program section displaying a continue phase card with default settings.
 */
@Composable
fun renderCurrentProgramSectionWithCardAlt() {
    // Same section ui state as renderCurrentProgramSectionWithCardTrue, but without showSubtitle,
    // and its card omits allowPrimaryFallbackIcon.
    OverviewSectionContainer(
            uiState = currentProgramSectionUiState()
        ) {
        renderContinuePhaseCardSecondary()
    }
}

/**
 * Current program section displaying a continue phase card with default settings.
 */
@Composable
fun renderCurrentProgramSectionWithCardFalse() {
    // Produces the same composition as renderCurrentProgramSectionWithCardAlt, since the two card
    // helpers have identical bodies.
    OverviewSectionContainer(
            uiState = currentProgramSectionUiState()
        ) {
        renderContinuePhaseCardFallback()
    }
}

@Composable
private fun CardScope.renderGoalAchievedPhaseCard() {
    CurrentPhaseActionCard(
        uiState = getCurrentPhaseGoalAchievedUiState()
    )
}

@Composable
private fun CardScope.renderContinuePhaseCardEnabled() {
    // Enables the primary fallback icon; the Disabled, Secondary, Fallback and Tertiary helpers
    // leave that argument at its default.
    CurrentPhaseActionCard(
        uiState = getCurrentPhaseContinueUiState(),
        allowPrimaryFallbackIcon = true
    )
}

/**
 * The body is empty, so the CTA is wired up but does nothing; each variant references its own
 * identical no-op.
 */
private fun noOpCtaCallback() {
    // No-op CTA callback
}

@Composable
private fun CardScope.renderContinuePhaseCardDisabled() {
    CurrentPhaseActionCard(uiState = getCurrentPhaseContinueUiState())
}

private fun noOpMissingCtaCallback() {
    // No-op CTA callback
}

@Composable
private fun CardScope.renderContinuePhaseCardPrimary() {
    CurrentPhaseActionCard(
        uiState = getCurrentPhaseContinueUiState(),
        allowPrimaryFallbackIcon = true
    )
}

@Composable
private fun CardScope.renderContinuePhaseCardSecondary() {
    CurrentPhaseActionCard(uiState = getCurrentPhaseContinueUiState())
}

@Composable
private fun CardScope.renderContinuePhaseCardFallback() {
    CurrentPhaseActionCard(uiState = getCurrentPhaseContinueUiState())
}

@Composable
private fun CardScope.renderContinuePhaseCardTertiary() {
    CurrentPhaseActionCard(uiState = getCurrentPhaseContinueUiState())
}

private fun noOpProgramCta() {
    // No-op CTA callback
}

private fun noOpNoCtaAction() {
    // No-op
}

@Composable
private fun CardScope.renderIntroPhaseCard() {
    CurrentPhaseActionCard(uiState = getCurrentPhaseIntroUiState())
}
