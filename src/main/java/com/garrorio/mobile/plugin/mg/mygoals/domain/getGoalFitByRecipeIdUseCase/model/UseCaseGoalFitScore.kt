package com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.model

/**
 * GOAL FIT score on the use case level, one of these three values.
 */
enum class UseCaseGoalFitScore {
    /**
     * Mirrors GoalFitScoreDto one-to-one; a new value needs a matching branch in
     * toUseCaseGoalFitScore.
     */
    GREEN, YELLOW, RED
}
