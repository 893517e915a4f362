/*
 * Carries one flex option record for kotlinx.serialization; no property has a default or is
 * nullable, so each must be present and non-null when decoding.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models

import kotlinx.serialization.Serializable

/**
 * recipeGoalScores decodes from an object whose keys and values are both strings.
 */
@Serializable
data class FlexOptionsDto(
    val date: String,
    val id: String,
    val imageUrl: String,
    val listName: String,
    val rank: Int,
    val recipeGoalScoreCurrentApproach: String,
    val recipeGoalScores: Map<String, String>,
    val recipeId: String,
    val recipeTitle: String,
    val status: String,
)
