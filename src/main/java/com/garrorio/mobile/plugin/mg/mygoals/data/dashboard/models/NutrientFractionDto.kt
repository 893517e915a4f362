/*
 * Carries a nutrient's current fraction together with its goal minimum and maximum fractions,
 * serializable with kotlinx.serialization.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models

import kotlinx.serialization.Serializable

/**
 * Each fraction falls back to 0.0 when it is missing from the decoded input.
 */
@Serializable
data class NutrientFractionDto(
    val currentFraction: Double = 0.0,
    val goalMaxFraction: Double = 0.0,
    val goalMinFraction: Double = 0.0,
)
