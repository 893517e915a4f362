/*
 * Converts use-case goal-fit results into the presentation Success state. It also reduces any UI
 * state to the coarser MyGoalsGoalFitState.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model

import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.model.UseCaseFastFact
import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.model.UseCaseGoalFit
import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.model.UseCaseGoalFitScore
import com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.MyGoalsGoalFitState

private fun List<String>.mapTactics(): String {
    // For example, ["High protein", "Low sugar"] becomes "High protein, Low sugar", and an empty
    // list gives "".
    return joinToString(", ")
}

/**
 * A missing overall score falls back to GOOD. Fast facts are kept only when showToUser is exactly
 * true, so a null flag hides the fact, and a null list stays null.
 */
internal fun UseCaseGoalFit.toGoalFitUiState(): GoalFitUiState.Success = GoalFitUiState.Success(
    goalFitScore?.toPresentationScore() ?: GoalFitScoreCard.GOOD,
    fastFacts?.filter { it.showToUser == true }?.map { it.toUiFastFact() },
    goalFitInsights,
    nutritionalTactic,
    recipeId,
    tacticTitles.mapTactics(),
)

/**
 * Success drops all of its data, so the mapped state only says which state is active.
 */
internal fun GoalFitUiState.toMyGoalsGoalFitState(): MyGoalsGoalFitState = when (this) {
    is GoalFitUiState.Hidden -> MyGoalsGoalFitState.Hidden
    is GoalFitUiState.Loading -> MyGoalsGoalFitState.Loading
    is GoalFitUiState.Success -> MyGoalsGoalFitState.Success
}

private fun UseCaseGoalFitScore.toPresentationScore(): GoalFitScoreCard = when (this) {
    UseCaseGoalFitScore.GREEN -> GoalFitScoreCard.GOOD
    UseCaseGoalFitScore.YELLOW -> GoalFitScoreCard.MODERATE
    UseCaseGoalFitScore.RED -> GoalFitScoreCard.POOR
}

/**
 * A null rating stays null and does not default to GOOD.
 */
private fun UseCaseFastFact.toUiFastFact(): UiFastFact = UiFastFact(
    criterion,
    label,
    rating?.toPresentationScore(),
    showToUser,
)
