/*
 * Serializable logged-recipe entry implementing TrackedMealItemDto; every field except title
 * defaults to null when absent from the input.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("logged_recipe")
data class LoggedRecipeTrackedItemDto(
    override val calories: Int? = null,
    override val goalScore: TrafficLightScoreDto? = null,
    override val imageUrl: String? = null,
    val mealAnalysisId: String? = null,
    override val recipeId: String? = null,
    override val title: String,
) : TrackedMealItemDto
