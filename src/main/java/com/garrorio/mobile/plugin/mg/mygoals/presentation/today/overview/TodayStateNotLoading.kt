/*
 * Suspending predicate that is true for every today use-case state except Loading, so it can be
 * used to skip loading emissions.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.GetTodayUseCaseState

internal class TodayStateNotLoading : suspend (GetTodayUseCaseState) -> Boolean {
  override suspend fun invoke(value: GetTodayUseCaseState): Boolean {
    return value !is GetTodayUseCaseState.Loading
  }
}
