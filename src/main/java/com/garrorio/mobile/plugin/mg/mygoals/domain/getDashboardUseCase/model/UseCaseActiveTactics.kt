/*
 * Groups the dashboard's active tactics, which hold only a calorie deficit.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model

data class UseCaseActiveTactics(
    val calorieDeficit: UseCaseCalorieDeficit,
)
