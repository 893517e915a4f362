/*
 * Maps goal-fit DTOs from the data layer into the use-case models, keeping only fast facts marked
 * for the user and translating each score constant to its use-case counterpart.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.models.FastFactDto
import com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.models.GoalFitDto
import com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.models.GoalFitScoreDto

fun GoalFitDto.toUseCaseGoalFit(): UseCaseGoalFit {
    // The check showToUser == true drops facts whose flag is false or null; a null fastFacts list
    // stays null rather than becoming empty.
    val fastFactsFiltered = fastFacts
        ?.filter { it.showToUser == true }
        ?.map {
            it.toUseCaseFastFact()
        }
    return UseCaseGoalFit(
        fastFacts = fastFactsFiltered,
        goalFitInsights = this.goalFitInsights,
        goalFitScore = goalFitScore?.toUseCaseGoalFitScore(),
        nutritionalTactic = nutritionalTactic,
        recipeId = recipeId,
        tacticTitles = this.getTacticTitles()
    )
}

fun FastFactDto.toUseCaseFastFact(): UseCaseFastFact {
    return UseCaseFastFact(criterion, label, rating?.toUseCaseGoalFitScore(), showToUser)
}

/**
 * The when has no else branch, so it must cover every GoalFitScoreDto constant; adding a constant
 * there stops this from compiling until a branch is added.
 */
fun GoalFitScoreDto.toUseCaseGoalFitScore(): UseCaseGoalFitScore = when (this) {
    GoalFitScoreDto.GREEN -> UseCaseGoalFitScore.GREEN
    GoalFitScoreDto.YELLOW -> UseCaseGoalFitScore.YELLOW
    GoalFitScoreDto.RED -> UseCaseGoalFitScore.RED
}
