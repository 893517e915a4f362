/*
 * Contract for loading the dashboard as a flow of states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase

import kotlinx.coroutines.flow.Flow


interface GetDashboardUseCase {
    suspend operator fun invoke():  Flow<GetDashboardUseCaseState>
}
