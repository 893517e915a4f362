/*
 * Serializable recipe summary with title, image URL and a goal score, where only flexItemId may be
 * null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

import kotlinx.serialization.Serializable

@Serializable
data class DailyGuidanceRecipe(
    val recipeId: String,
    val flexItemId: String?,
    val title: String,
    val imageUrl: String,
    val recipeGoalScoreCurrentApproach: RecipeGoalScore
)
