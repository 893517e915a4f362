/*
 * Handles a date chosen in the move picker by closing the picker and moving the recipe from its
 * planned date to the chosen one.
 */
package com.evromex.android.myweek.presentation

import a_plugin.ScopedViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate

internal class MyWeekScreenMoveDatePickerDateSelect(
    private val viewModel: ScopedViewModel,
) : (LocalDate) -> Unit {

    override fun invoke(toDate: LocalDate) {
        // Returns without effect when no picker data is pending, such as after it was already
        // dismissed.
        val actionSheetUIState = viewModel.uiState.value.moveDatePickerData ?: return

        // The picker is closed before the move is launched, so it does not wait for the move to
        // finish.
        viewModel.uiState.update { state ->
            state.copy(moveDatePickerData = null)
        }

        val recipe = actionSheetUIState.recipe

        viewModel.viewModelScope.launch {
            // The meal time stays the same on both sides; only the date changes, with today used
            // when the sheet had no date.
            viewModel.moveRecipeFromWeekPlan(
                recipeId = recipe.id,
                fromDate = actionSheetUIState.date ?: viewModel.clock.today(),
                toDate = toDate,
                mealTime = recipe.mealTime,
                recipeType = recipe.recipeType,
                sortingMealTime = recipe.mealTime,
            )
        }
    }
}
