/*
 * One-shot UI events for the approach section.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

sealed interface OverviewApproachUiEvent {
    data object ChangeApproach : OverviewApproachUiEvent
}
