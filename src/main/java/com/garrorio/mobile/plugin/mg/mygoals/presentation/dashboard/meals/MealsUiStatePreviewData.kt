/*
 * Builds three fixed MealsUiState samples for previews: a loaded six-meal list, a loading state
 * and a load-error state, the last two with no meals.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.mealItemOnePreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.mealItemThreePreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.mealItemTwoPreviewData

/**
 * Items four to six copy the first three with ids 4, 5 and 6, so all six ids differ.
 */
val mealsUiStatePreviewData = MealsUiState(
    meals = listOf(
        mealItemOnePreviewData,
        mealItemTwoPreviewData,
        // Same as the third item, with its third property cleared
        mealItemThreePreviewData.run { copy(component1(), component2(), null) },
        mealItemOnePreviewData.copy(id = "4"),
        mealItemTwoPreviewData.copy(id = "5"),
        mealItemThreePreviewData.copy(id = "6"),
    ),
    isLoading = false,
)

val mealsUiStateIsLoadingTruePreviewData = MealsUiState(
    meals = emptyList(),
    isLoading = true,
)

/**
 * isLoading is false here, so only isLoadError sets this apart from an empty loaded list.
 */
val mealsUiStateIsLoadErrorPreviewData = MealsUiState(
    meals = emptyList(),
    isLoading = false,
    isLoadError = true,
)
