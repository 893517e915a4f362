/*
 * Serializable food balance: an overall Double fraction plus carbs, fats and protein nutrient
 * fractions.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that lacks any of these
 * keys.
 */
@Serializable
data class FoodBalanceDto(
    val carbsFraction: NutrientFractionDto = NutrientFractionDto(),
    val fatsFraction: NutrientFractionDto = NutrientFractionDto(),
    val fraction: Double = 0.0,
    val proteinFraction: NutrientFractionDto = NutrientFractionDto()
)
