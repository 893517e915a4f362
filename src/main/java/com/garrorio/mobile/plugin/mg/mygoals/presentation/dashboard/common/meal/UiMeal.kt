/*
 * Serializable UI model of one meal, where the recipe, link and calorie count are optional.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal

import kotlinx.serialization.Serializable

/**
 * Property names serve as encoded keys; the defaulted properties may be missing from the input
 * data when it is decoded.
 */
@Serializable
data class UiMeal(
    val id: String,
    val recipeId: String? = null,
    val url: String? = null,
    val title: String,
    val isLogged: Boolean,
    val mealFit: MealFit,
    val source: String = "",
    val calories: Int? = null
)
