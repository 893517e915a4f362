package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase

import kotlinx.coroutines.flow.Flow

/**
 * Called like a function through operator invoke; it returns a flow of states rather than one
 * result.
 */
public interface GetTodayUseCase {

    /**
     * Gets [UseCaseToday].
     *
     * @param date - the requested date.
     * @return [GetTodayUseCaseState] represents a sealed class of possible today states.
     */
    public suspend operator fun invoke(date: String): Flow<GetTodayUseCaseState>
}
