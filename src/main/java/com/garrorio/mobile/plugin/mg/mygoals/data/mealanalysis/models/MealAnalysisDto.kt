/*
 * Serializable wrapper around one string identifier, with no other fields.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models

import kotlinx.serialization.Serializable

@Serializable
data class MealAnalysisDto(
    val id: String
)
