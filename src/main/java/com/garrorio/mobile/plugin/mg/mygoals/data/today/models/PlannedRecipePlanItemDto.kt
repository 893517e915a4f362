/*
 * Decodes one planned recipe entry with kotlinx.serialization; recipeId and title are the only
 * non-nullable fields.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable

@Serializable
data class PlannedRecipePlanItemDto(
    val calories: Int? = null,
    val goalScore: TrafficLightScoreDto?,
    val imageUrl: String?,
    val mealId: String? = null,
    val recipeId: String,
    val source: String? = null,
    val title: String
)
