/*
 * Serializable goal-fit data for a recipe; each field left out of the input decodes as null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.models

import kotlinx.serialization.Serializable

@Serializable
data class GoalFitDto(
    val recipeId: String? = null,
    val goalFitScore: GoalFitScoreDto? = null,
    val nutritionalTactic: String? = null,
    val goalFitInsights: String? = null,
    val fastFacts: List<FastFactDto>? = null,
    val approach: ApproachDto? = null,
) {
    /**
     * Yields an empty list when approach or tactics is null; tactics without a title are skipped.
     */
    fun getTacticTitles(): List<String> =
        approach?.tactics?.mapNotNull { it.title } ?: emptyList()
}
