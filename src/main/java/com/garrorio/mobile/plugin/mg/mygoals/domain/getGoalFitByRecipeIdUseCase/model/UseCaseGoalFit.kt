/*
 * Use-case result of a recipe's goal fit; only tacticTitles is non-null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.model

data class UseCaseGoalFit(
    val fastFacts: List<UseCaseFastFact>?,
    val goalFitInsights: String?,
    val goalFitScore: UseCaseGoalFitScore?,
    val nutritionalTactic: String?,
    val recipeId: String?,
    val tacticTitles: List<String>,
)
