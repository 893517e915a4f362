/*
 * Four states for fetching next steps; only Error and Success carry data, as a message and an
 * optional step list.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep

sealed class DailyGuidanceNextStepsFetchingState {

    object Hidden : DailyGuidanceNextStepsFetchingState()

    data class Error(val message: String
    ) : DailyGuidanceNextStepsFetchingState()

    object Loading : DailyGuidanceNextStepsFetchingState()

    /**
     * Because steps defaults to null, Success() and Success(emptyList()) are different, unequal
     * values.
     */
    data class Success(val steps: List<DailyGuidanceStep>? = null
    ) : DailyGuidanceNextStepsFetchingState()
}
