/*
 * Argument-free serializable object, usable as the meal analysis start route key.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation

import kotlinx.serialization.Serializable

@Serializable
object MealAnalysisStartRoute
