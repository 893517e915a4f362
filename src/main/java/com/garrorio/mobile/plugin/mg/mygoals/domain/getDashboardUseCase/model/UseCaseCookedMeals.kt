/*
 * Cooked meal count against a goal, with a fraction and per-day counts.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model

data class UseCaseCookedMeals(
    val current: Int,
    val goal: Int,
    val fraction: Double,
    val days: UseCaseDays,
)
