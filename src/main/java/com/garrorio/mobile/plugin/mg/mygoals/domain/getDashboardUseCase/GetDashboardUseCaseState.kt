/*
 * Dashboard loading states: only Success carries data, the converted UseCaseDashboard, while
 * Failure carries a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model.UseCaseDashboard

sealed class GetDashboardUseCaseState {
    data class Failure(val message: String): GetDashboardUseCaseState()
    object Loading: GetDashboardUseCaseState()
    data class Success(val dashboard: UseCaseDashboard): GetDashboardUseCaseState()
}
