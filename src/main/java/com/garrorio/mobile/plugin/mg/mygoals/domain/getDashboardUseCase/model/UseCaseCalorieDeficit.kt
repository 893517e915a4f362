/*
 * Calorie deficit value with its max and min bounds and thresholds.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model

data class UseCaseCalorieDeficit(
    val max: Double,
    val min: Double,
    val value: Double,
    val thresholds: UseCaseThresholds,
)
