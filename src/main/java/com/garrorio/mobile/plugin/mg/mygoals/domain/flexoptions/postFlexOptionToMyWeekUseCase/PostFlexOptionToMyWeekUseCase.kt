/*
 * Declares the contract for adding a flex option to the my-week plan with its planned day and meal
 * time, returning a flow of posting states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase

import kotlinx.coroutines.flow.Flow

import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.model.PostMyWeekOptionUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.model.UseCaseFlexOptionMyWeek

interface PostFlexOptionToMyWeekUseCase {
    suspend operator fun invoke(myWeek: UseCaseFlexOptionMyWeek): Flow<PostMyWeekOptionUseCaseState>
}
