/*
 * Serializable route holding a meal analysis id, a list of dishes and an image string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalPhotoInformationRoute(val mealAnalysisId: String, val dishes: List<String>, val image: String)
