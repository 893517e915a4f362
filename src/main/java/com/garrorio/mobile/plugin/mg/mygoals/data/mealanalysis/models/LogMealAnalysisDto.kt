/*
 * Serializable pair of a timestamp string and a home-cooked flag; the timestamp's format is never
 * checked.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models

import kotlinx.serialization.Serializable

@Serializable
data class LogMealAnalysisDto(
    val timestamp: String,
    val isHomeCooked: Boolean
)
