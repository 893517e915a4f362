/*
 * Pairs a list of dish strings with one image string; neither field has a default.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.models

data class UiIdentify(
    val dishes: List<String>,
    val image: String
)
