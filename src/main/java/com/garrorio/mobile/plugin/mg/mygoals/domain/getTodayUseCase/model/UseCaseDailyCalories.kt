/*
 * Consumed, planned and goal kilocalories, where only the goal may be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

data class UseCaseDailyCalories(
    val consumedKcal: Int,
    val plannedKcal: Int,
    val goalKcal: Int?,
)
