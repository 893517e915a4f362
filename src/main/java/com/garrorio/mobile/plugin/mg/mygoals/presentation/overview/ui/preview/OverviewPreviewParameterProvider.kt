/*
 * Supplies sample overview-screen states to Compose previews. The provider exposes a sequence of
 * OverviewPreviewData bundles, each pairing a phase-completion flag with one state object per
 * overview section. A preview function that takes this provider through the Compose
 * PreviewParameter mechanism receives each bundle in turn, so one preview is rendered per value.
 * The first bundle relies on default constructors and a loading phase, while the second fills
 * every section with sample content.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata.modulesPreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.overviewApproachPreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.impact.OverviewMealImpactState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.modules.OverviewModulesUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.CurrentPhaseActionCardUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.MealLoggingHintUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexChartInfo
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney.WeightJourneyUiState

/**
 * Implements the Compose PreviewParameterProvider contract, so the preview tooling reads values
 * and renders a separate preview for each element, in sequence order.
 */
class OverviewPreviewParameterProvider :
    PreviewParameterProvider<OverviewPreviewParameterProvider.OverviewPreviewData> {
    /**
     * The getter builds a fresh two-element sequence on every access, so previews never share
     * mutated instances. The first element is the baseline, with no phase completion in progress,
     * default section states and PhaseUiState.Loading. The second, marked complete phase, sets
     * isCompletingPhase to true and gives each section concrete data. Its regeneration index chart
     * takes its time period from a default-constructed WeightJourneyUiState, so that chart uses
     * the same default period as the weight journey section. That section also has empty entry
     * lists and a null chartInfo.
     */
    override val values: Sequence<OverviewPreviewData>
        get() = sequenceOf(
            OverviewPreviewData(
                isCompletingPhase = false,
                mealImpactState = OverviewMealImpactState(),
                modulesUiState = OverviewModulesUiState(),
                approachState = OverviewApproachState(),
                phaseUiState = PhaseUiState.Loading,
                weightJourneyUiState = WeightJourneyUiState(),
                regenerationIndexUiState = RegenerationIndexUiState.Active(),
            ),
            // Complete phase
            OverviewPreviewData(
                isCompletingPhase = true,
                mealImpactState = OverviewMealImpactState(impact = 75, false),
                modulesUiState = OverviewModulesUiState(
                    modulesPreviewData,
                    false,
                ),
                approachState = OverviewApproachState(
                    contentUiState = OverviewApproachTacticsUiState(
                        "approachId",
                        overviewApproachPreviewData,
                    ),
                    isLoading = false,
                ),
                phaseUiState = PhaseUiState.Intro(
                    programName = "Fit with Thermomix",
                    cardUiState = CurrentPhaseActionCardUiState(
                        phaseTitle = "First phase",
                        primaryActionText = "Continue",
                    ),
                ),
                weightJourneyUiState = WeightJourneyUiState(
                    chartInfo = null,
                    displayEntries = listOf(),
                    sixMonths = listOf(),
                    twelveMonths = listOf(),
                ),
                regenerationIndexUiState = RegenerationIndexUiState.Active(
                    chartInfo = RegenerationIndexChartInfo(
                        75,
                        WeightJourneyUiState().selectedTimePeriod,
                        listOf(),
                    ),
                    nextUpdateInDays = 3,
                    mealLoggingHint = MealLoggingHintUiState(
                        3,
                        5,
                    ),
                ),
            ),
        )

    /**
     * Bundles everything one overview preview needs, with one field per screen section plus the
     * isCompletingPhase flag. Each bundle is a data class, so it gets value equality and a
     * readable toString.
     */
    data class OverviewPreviewData(
        val isCompletingPhase: Boolean,
        val mealImpactState: OverviewMealImpactState,
        val modulesUiState: OverviewModulesUiState,
        val approachState: OverviewApproachState,
        val phaseUiState: PhaseUiState,
        val weightJourneyUiState: WeightJourneyUiState,
        val regenerationIndexUiState: RegenerationIndexUiState,
    )
}
