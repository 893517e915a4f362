/*
 * Marks a meal deletion as running, succeeded or failed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

sealed class MealDeletionState {
    object Loading : MealDeletionState()
    object Success : MealDeletionState()
    object Error : MealDeletionState()
}
