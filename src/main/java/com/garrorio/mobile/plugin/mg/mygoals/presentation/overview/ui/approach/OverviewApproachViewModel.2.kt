package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediatorState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhaseApproach
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewActivationStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState

private fun List<OverviewPhaseApproach>.findActiveApproach(): OverviewPhaseApproach? {
    // Prefers the approach marked ACTIVE. If none is, it falls back to the first in list order, so
    // the result is null only when the list is empty.
    return find { it.approachStatus == OverviewActivationStatus.ACTIVE } ?: firstOrNull()
}

private fun String?.orNullIfBlank(): String? = takeUnless { it.isNullOrBlank() }

internal fun OverviewMediatorState.toOverviewApproachState(): OverviewApproachState {
    // While phases are loading, only the loading flag is set and all other fields keep their
    // defaults.
    if (phaseUiState is PhaseUiState.Loading) return OverviewApproachState(isLoading = true)

    val approaches = activePhase?.approaches.orEmpty()
    val activeApproach = approaches.findActiveApproach()
        ?: return OverviewApproachState(isLoading = false, hasCards = false)

    val tacticsUiState = activeApproach.toOverviewApproachTacticsUiState()

    return OverviewApproachState(
        activeApproachTitle = activeApproach.title.orNullIfBlank(),
        includeDivider = approaches.size > 1,
        tacticsUiState = tacticsUiState,
        descriptionUiState = activeApproach.description?.toOptionalTextBlockUiState(),
        isLoading = false,
        hasCards = tacticsUiState.cards.isNotEmpty(),
    )
}
