/*
 * Four Double threshold levels, from low up to very high.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model

data class UseCaseThresholds(
    val low: Double,
    val optimal: Double,
    val high: Double,
    val veryHigh: Double
)
