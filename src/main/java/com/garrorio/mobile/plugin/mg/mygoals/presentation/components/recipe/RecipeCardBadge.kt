package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeGoalScore

/**
 * Sealed, so a when over badge types must cover both GoalScore and Calories; each carries the
 * recipe's score.
 */
internal sealed interface RecipeCardBadge {

    /**
     * Data class representing a score badge to display on a recipe card.
     *
     * @property score The recipe goal score to display as a badge.
     */
    data class GoalScore(
        val score: RecipeGoalScore,
    ) : RecipeCardBadge

    /**
     * Data class representing a calories badge to display on a recipe card.
     *
     * @property calories The calories value to display as a badge.
     * @property score The recipe goal score of the recipe.
     */
    data class Calories(
        val calories: String,
        val score: RecipeGoalScore,
    ) : RecipeCardBadge
}
