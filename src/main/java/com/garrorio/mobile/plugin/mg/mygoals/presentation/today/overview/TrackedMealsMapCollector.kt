/*
 * Adapts a collector of tracked-meal lists so that it accepts whole content states. For each state
 * it takes the current page's trackedMeal list and emits it downstream unchanged.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTrackedMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentState
import kotlinx.coroutines.flow.FlowCollector

internal class TrackedMealsMapCollector(
  private val unsafeFlow: FlowCollector<List<UseCaseTrackedMeal>>
) : FlowCollector<TodayContentState> {
  override suspend fun emit(value: TodayContentState) {
    val trackedMealList = value.currentPage.trackedMeal
    unsafeFlow.emit(trackedMealList)
  }
}
