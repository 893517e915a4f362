/*
 * Holds the dashboard data decoded through kotlinx.serialization, grouping tactics, cooked meals,
 * food balance and goal-fit sections with an overall fraction.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so any key missing from the input decodes to an empty section, an
 * empty program string or zero.
 */
@Serializable
data class DashboardDto(
    val activeProgram: String? = "",
    val activeTactics: ActiveTacticsDto = ActiveTacticsDto(),
    val cookedMeals: CookedMealsDto = CookedMealsDto(),
    val foodBalance: FoodBalanceDto = FoodBalanceDto(),
    val goalFit: GoalFitDto = GoalFitDto(),
    val overallFraction: Double = 0.0
)
