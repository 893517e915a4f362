package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseToday

/**
 * Sealed, so a when over these states needs no else branch.
 */
public sealed class GetTodayUseCaseState {

    /**
     * Today has been retrieved successfully.
     *
     * @property today data returned
     */
    public data class Success(val today: UseCaseToday) : GetTodayUseCaseState()

    /** An error occurred. */
    public data class Failure(val message: String) : GetTodayUseCaseState()

    /** Data is loading. */
    public object Loading : GetTodayUseCaseState()
}
