/*
 * Lists the states the goal-fit view can show; only Success carries data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model

internal sealed class GoalFitUiState {
    data object Hidden : GoalFitUiState()

    data object Loading : GoalFitUiState()

    /**
     * When tacticTitle is omitted it defaults to an empty string, not null.
     */
    data class Success(
        val score: GoalFitScoreCard,
        val fastFacts: List<UiFastFact>?,
        val insights: String?,
        val nutritionalTactic: String?,
        val recipeId: String?,
        val tacticTitle: String? = "",
    ) : GoalFitUiState()
}
