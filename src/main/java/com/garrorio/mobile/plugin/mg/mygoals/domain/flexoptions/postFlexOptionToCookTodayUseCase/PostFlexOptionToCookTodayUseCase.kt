/*
 * Declares the contract for posting an item to cook today at a meal time, reported as a flow of
 * states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToCookTodayUseCase

import kotlinx.coroutines.flow.Flow

import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.CookTodayOptionUseCaseState

interface PostFlexOptionToCookTodayUseCase {
    suspend operator fun invoke(itemId: String, mealTime: String): Flow<CookTodayOptionUseCaseState>
}
