/*
 * Full dashboard result combining the overall fraction with each section.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model

data class UseCaseDashboard(
    val activeProgram: String? = "",
    val overallFraction: Double,
    val activeTactics: UseCaseActiveTactics,
    val cookedMeals: UseCaseCookedMeals,
    val foodBalance: UseCaseFoodBalance,
    val goalFit: UseCaseGoalFit,
)
