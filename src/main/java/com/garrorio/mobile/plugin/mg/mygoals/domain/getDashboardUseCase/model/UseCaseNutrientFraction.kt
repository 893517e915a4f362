/*
 * A nutrient's current fraction beside its minimum and maximum goal fractions.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model

data class UseCaseNutrientFraction(
    val currentFraction: Double,
    val goalMinFraction: Double,
    val goalMaxFraction: Double
)
