/*
 * Pairs two Float goal-fit fractions with a list of meals.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model

data class UseCaseGoalFit(
    val fraction: Float,
    val fractionGoals: Float,
    val meals: List<UseCaseMeal>
)
