/*
 * Serializable route carrying only a meal analysis id.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation

import kotlinx.serialization.Serializable

@Serializable
data class DishIdentificationRoute(val mealAnalysisId: String)
