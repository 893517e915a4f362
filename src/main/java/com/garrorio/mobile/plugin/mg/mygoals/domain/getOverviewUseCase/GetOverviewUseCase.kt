/*
 * Contract for a use case that streams overview loading states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase

import kotlinx.coroutines.flow.Flow

interface GetOverviewUseCase {

    suspend operator fun invoke(): Flow<GetOverviewUseCaseState>
}
