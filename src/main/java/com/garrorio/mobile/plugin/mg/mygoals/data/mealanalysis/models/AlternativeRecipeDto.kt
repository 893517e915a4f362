/*
 * Carries one alternative recipe's id, title and links; decoding fails if any field is missing.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models

import kotlinx.serialization.Serializable

@Serializable
data class AlternativeRecipeDto(
    val recipeId: String,
    val title: String,
    val url: String,
    val imageUrl: String,
)
