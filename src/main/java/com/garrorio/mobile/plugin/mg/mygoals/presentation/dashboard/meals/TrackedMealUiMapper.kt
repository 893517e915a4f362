/*
 * Converts a use-case tracked meal into the dashboard's UiMeal, picking its id by logged state and
 * turning its traffic-light goal score into a MealFit.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals

import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTrackedMeal
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTrafficLightScore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealFit
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal

/**
 * A missing score maps to MODERATE, the same as YELLOW, so every meal gets a fit value.
 */
private fun UseCaseTrafficLightScore?.toMealFit(): MealFit = when (this) {
    UseCaseTrafficLightScore.GREEN  -> MealFit.GREAT
    UseCaseTrafficLightScore.YELLOW -> MealFit.MODERATE
    UseCaseTrafficLightScore.RED    -> MealFit.POOR
    null                            -> MealFit.MODERATE
}

/**
 * Logged meals take mealAnalysisId and others take cookedMealId; a null id becomes an empty string
 * rather than null.
 */
fun UseCaseTrackedMeal.toUiMeal(): UiMeal = UiMeal(
    id        = if (isLogged) mealAnalysisId ?: "" else cookedMealId ?: "",
    recipeId  = recipeId,
    url       = imageUrl,
    title     = title,
    isLogged  = isLogged,
    mealFit   = goalScore.toMealFit(),
    source    = source,
    calories  = calories
)
