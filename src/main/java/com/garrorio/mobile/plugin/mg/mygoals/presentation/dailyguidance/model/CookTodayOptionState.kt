/*
 * Three states for a cook-today option; only Loading carries data, the selected recipe's id.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model

sealed class CookTodayOptionState {
    data class Loading(val selectedRecipeId: String) : CookTodayOptionState()

    object Error : CookTodayOptionState()

    object Success : CookTodayOptionState()
}
