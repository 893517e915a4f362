package com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase

import kotlinx.coroutines.flow.Flow

/**
 * Use case to retrieve the current entry status of MyGoals.
 */
interface GetEntryStatusUseCase {

    /**
     * Invokes the entry status retrieval.
     *
     * @return a [Flow] that emits [GetEntryStatusUseCaseState] states
     * (Loading, Success with entry status, or Failure).
     */
    suspend operator fun invoke(): Flow<GetEntryStatusUseCaseState>
}
