/*
 * Forwards every emitted list of tracked meals into TodayMealsStore through update, without
 * filtering or changing it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTrackedMeal
import kotlinx.coroutines.flow.FlowCollector

internal class TodayMealsStoreCollector(private val store: TodayMealsStore) : FlowCollector<List<UseCaseTrackedMeal>> {
    override suspend fun emit(value: List<UseCaseTrackedMeal>) {
        store.update(value)
    }
}
