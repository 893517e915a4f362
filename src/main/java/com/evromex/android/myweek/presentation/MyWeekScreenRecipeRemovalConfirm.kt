/*
 * Confirms removal of a planned recipe by closing the popup and then removing the entry identified
 * by id, meal time, recipe type and date.
 */
package com.evromex.android.myweek.presentation

import a_plugin.DailyPlanRecipeUIState
import a_plugin.ScopedViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate

private class MyWeekScreenRecipeRemovalConfirm(
    private val viewModel: ScopedViewModel,
) : (DailyPlanRecipeUIState, LocalDate) -> Unit {

    override fun invoke(recipeUIState: DailyPlanRecipeUIState, date: LocalDate) {
        // The popup closes at once; removal runs afterwards in `viewModelScope`.
        viewModel.uiState.update { it.copy(recipeRemovalPopup = null) }
        viewModel.viewModelScope.launch {
            viewModel.removeRecipeFromWeekPlan(
                recipeId = recipeUIState.id,
                mealTime = recipeUIState.mealTime,
                recipeType = recipeUIState.recipeType,
                date = date,
            )
        }
    }
}
