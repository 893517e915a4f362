/*
 * Domain view of one flex option: a ranked recipe with its status, and goal colour scores keyed by
 * string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model

data class FlexOptionsModel(
    val date: String,
    val id: String,
    val imageUrl: String,
    val listName: String,
    val rank: Int,
    val currentApproach: GoalScore,
    val goalScores: Map<String, GoalScore>,
    val recipeId: String,
    val recipeTitle: String,
    val status: FlexOptionStatus
)
