/*
 * Flow that maps each upstream content state to the tracked meals of its current page by wrapping
 * the downstream collector in TrackedMealsMapCollector. Every collect call starts its own
 * collection of upstream.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTrackedMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackedMealsMapFlow(
  private val upstream: Flow<TodayContentState>
) : Flow<List<UseCaseTrackedMeal>> {
  override suspend fun collect(
    collector: FlowCollector<List<UseCaseTrackedMeal>>
  ) {
    upstream.collect(TrackedMealsMapCollector(collector))
  }
}
