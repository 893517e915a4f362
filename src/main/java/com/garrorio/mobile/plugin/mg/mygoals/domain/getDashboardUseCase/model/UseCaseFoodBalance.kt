/*
 * Holds the overall food-balance fraction plus separate carbs, fats and protein fraction ranges.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model

data class UseCaseFoodBalance(
    val fraction: Double,
    val carbsFraction: UseCaseNutrientFraction,
    val fatsFraction: UseCaseNutrientFraction,
    val proteinFraction: UseCaseNutrientFraction
)
