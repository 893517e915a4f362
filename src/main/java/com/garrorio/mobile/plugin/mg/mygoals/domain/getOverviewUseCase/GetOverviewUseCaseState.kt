/*
 * States emitted by the overview use case: a shared Loading object, a Success carrying the mapped
 * overview, or a Failure message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverview

sealed class GetOverviewUseCaseState {
    object Loading : GetOverviewUseCaseState()
    data class Success(val overview: UseCaseOverview) : GetOverviewUseCaseState()
    data class Failure(val message: String) : GetOverviewUseCaseState()
}
