/*
 * Contract for setting the selected weekdays of one tactic in a program; callers collect the
 * returned flow of state values to follow the update.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase


import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase.models.UpdateFastingDaysUseCaseState
import kotlinx.coroutines.flow.Flow

interface UpdateFastingDaysUseCase {

    suspend operator fun invoke(
        programId: String,
        tacticId: String,
        weekDays: List<Int>
    ): Flow<UpdateFastingDaysUseCaseState>

}
