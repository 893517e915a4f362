/*
 * Declares the overview contract: an observable state, a stream of one-off events, and commands to
 * reload, complete the current phase, and edit fasting days and times.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface OverviewMediator {
    val overviewMediatorState: StateFlow<OverviewMediatorState>

    val mediatorEvents: Flow<OverviewMediatorEvent>

    fun refresh()

    fun completeCurrentPhase()

    fun completePhaseWithApproach(approachId: String)

    fun cancelPendingPhaseCompletion()

    fun updateFastingDays(approachId: String, tacticId: String, weekDays: List<Int>)

    fun updateFastingTime(approachId: String, tacticId: String, startTime: String, endTime: String)
}
