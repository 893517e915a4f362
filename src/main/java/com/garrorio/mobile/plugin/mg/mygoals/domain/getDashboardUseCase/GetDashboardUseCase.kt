package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase

import a_plugin.Flow

/**
 * Loads the dashboard, reporting Loading and then Success or Failure.
 */
interface GetDashboardUseCase {
    suspend operator fun invoke():  Flow<GetDashboardUseCaseState>
}
