/*
 * Builds the action list for a planned recipe and stores it with the planned date in
 * `actionSheetData`, which the action sheet effect then shows.
 */
package com.evromex.android.myweek.presentation

import a_plugin.ActionItem
import a_plugin.ActionSheetUiState
import a_plugin.DailyPlanRecipeUIState
import a_plugin.PrivilegeActionFilter
import a_plugin.RecipeAction
import a_plugin.ScopedViewModel
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import kotlinx.coroutines.flow.update
import java.time.LocalDate

private class MyWeekScreenRecipeActionSheetRequest(
    private val viewModel: ScopedViewModel,
) : (DailyPlanRecipeUIState, LocalDate, RecipePrivilegesViewModel) -> Unit {

    override fun invoke(
        dailyPlanRecipeUIState: DailyPlanRecipeUIState,
        plannedDate: LocalDate,
        recipePrivileges: RecipePrivilegesViewModel,
    ) {
        val isCustomer = dailyPlanRecipeUIState.isCustomer
        // One `ActionItem` is made for every `RecipeAction` value. For customer recipes, an item
        // is kept only if both privilege filters accept it. Other recipes get an empty filter
        // list, and the `isEmpty()` check keeps every action for them.
        val recipeActions = RecipeAction.values()
            .mapTo(mutableListOf<ActionItem>()) { ActionItem(it) }
            .filter { recipeAction ->
                // Customer recipes only offer the actions their privileges allow
                val filters = if (isCustomer) {
                    listOf<(ActionItem) -> Boolean>(
                        PrivilegeActionFilter(recipePrivileges, 10),
                        PrivilegeActionFilter(recipePrivileges, 11),
                    )
                } else {
                    emptyList()
                }
                filters.isEmpty() || filters.all { filter -> filter(recipeAction) }
            }
        // Setting `actionSheetData` is what makes the action sheet effect show the sheet.
        viewModel.uiState.update { it.copy(actionSheetData = ActionSheetUiState(recipeActions, plannedDate, dailyPlanRecipeUIState)) }
    }
}
