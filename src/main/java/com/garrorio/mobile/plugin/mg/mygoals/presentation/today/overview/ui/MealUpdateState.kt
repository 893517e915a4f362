/*
 * Marks a meal update as running, succeeded or failed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

sealed class MealUpdateState {
    object Loading : MealUpdateState()
    object Success : MealUpdateState()
    object Error : MealUpdateState()
}
