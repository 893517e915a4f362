/*
 * Sealed base for tracked meals: the JSON "source" property selects which implementation decodes,
 * and every implementation must supply these shared fields.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("source")
sealed interface TrackedMealItemDto {
    val recipeId: String?
    val title: String
    val imageUrl: String?
    val calories: Int?
    val goalScore: TrafficLightScoreDto?
}
