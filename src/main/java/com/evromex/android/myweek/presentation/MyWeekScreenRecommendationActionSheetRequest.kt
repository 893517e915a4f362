/*
 * Opens an action sheet for a recommended recipe whose actions depend on its bookmark state, meal
 * time and recipe type. The sheet is built without a planned date.
 */
package com.evromex.android.myweek.presentation

import a_plugin.ActionSheetUiState
import a_plugin.DailyPlanRecipeUIState
import a_plugin.ScopedViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private class MyWeekScreenRecommendationActionSheetRequest(
    private val viewModel: ScopedViewModel,
) : (DailyPlanRecipeUIState) -> Unit {

    override fun invoke(dailyPlanRecipeUIState: DailyPlanRecipeUIState) {
        // The bookmark lookup suspends, so `actionSheetData` is set only after it returns, and the
        // sheet appears then.
        viewModel.viewModelScope.launch {
            viewModel.getBookmarkState(dailyPlanRecipeUIState.id).let {
                viewModel.uiState.update { state ->
                    state.copy(
                        actionSheetData = ActionSheetUiState(
                            generateEvromexRecipeVariantActions(
                                it.state,
                                dailyPlanRecipeUIState.mealTime,
                                dailyPlanRecipeUIState.recipeType,
                            ),
                            recipe = dailyPlanRecipeUIState,
                        ),
                    )
                }
            }
        }
    }
}
