package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import kotlinx.serialization.Serializable

/**
 * @property meals A list of [UiMeal] to display.
 * @property isLoading Indicates whether meals are being loaded.
 * @property isLoadError Whether an error occurred while retrieving the existing meals.
 * @property pendingDeleteMealId ID of the meal whose deletion is pending.
 * @property errorMessage Optional error message to display to the user.
 * @property deletingMealIds Meal IDs currently being deleted.
 */
@Serializable
data class MealsUiState(
    val meals: List<UiMeal>,
    val isLoading: Boolean,
    val isLoadError: Boolean = false,
    val pendingDeleteMealId: String? = null,
    val errorMessage: String? = null,
    val deletingMealIds: Set<String> = emptySet(),
)
