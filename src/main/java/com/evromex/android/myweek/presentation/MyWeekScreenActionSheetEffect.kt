/*
 * Shows an action sheet for the recipe held in `actionSheetData` and turns the user's choice into
 * `uiState` changes or navigation. `run` first invokes any dismiss callback saved by an earlier
 * selection, then builds the sheet through `MyWeekNavigation.showActionSheet` and wires each
 * callback to a method of this object. `actionSheetDismissHandler` is the shared state: a
 * selection stores a callback there, and both dismiss paths clear it before calling
 * `dismissMessage`. Read-only sheets get no thumbnail and no meal-time section.
 */
package com.evromex.android.myweek.presentation

import a_plugin.ActionItem
import a_plugin.ActionSheetScope
import a_plugin.ActionSheetUiState
import a_plugin.AppLogger
import a_plugin.BookmarkAction
import a_plugin.CookAction
import a_plugin.ErrorMessageState
import a_plugin.MealTime
import a_plugin.MealTimeSection
import a_plugin.MyWeekAction
import a_plugin.MyWeekNavigation
import a_plugin.MyWeekUiState
import a_plugin.RecipeAction
import a_plugin.RecipeRemovalPopup
import a_plugin.RecipeThumbnail
import a_plugin.ScopedViewModel
import a_plugin.StateDelegate
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private object MyWeekScreenActionSheetEffect {
    fun navigateToRecipe(
        myWeekNavigation: MyWeekNavigation,
        actionSheetUIState: ActionSheetUiState,
    ) {
        // The whole recipe UI state from the sheet is passed on, not only its id.
        myWeekNavigation.navigateToRecipe(actionSheetUIState.recipe)
    }

    fun clearActionSheet(
        viewModel: ScopedViewModel,
        actionSheetDismissHandler: ErrorMessageState<(() -> Unit)?>,
    ) {
        // Clearing the handler first means a later `run` has nothing left to invoke.
        actionSheetDismissHandler.value = null
        viewModel.dismissMessage()
    }

    fun dismissActionSheet(
        viewModel: ScopedViewModel,
        actionSheetDismissHandler: ErrorMessageState<(() -> Unit)?>,
    ) {
        actionSheetDismissHandler.value = null
        viewModel.dismissMessage()
    }

    fun handleActionSheetSelection(
        myWeekNavigation: MyWeekNavigation,
        actionSheetUIState: ActionSheetUiState,
        viewModel: ScopedViewModel,
        actionSheetDismissHandler: ErrorMessageState<(() -> Unit)?>,
        function: () -> Unit,
        item: ActionItem,
        scope: ActionSheetScope,
    ) {
        // The callback is not invoked here; it is kept so the next `run` invokes it before showing
        // anything.
        actionSheetDismissHandler.value = function
        // Navigation to the shopping list happens before the state update below; customer recipes
        // also pass their recipe type name, others pass null.
        if (item.action == RecipeAction.ADD_TO_SHOPPING_LIST || item.action == MyWeekAction.ADD_TO_SHOPPING_LIST) {
            myWeekNavigation.addToShoppingList(
                actionSheetUIState.recipe.id,
                if (actionSheetUIState.recipe.isCustomer) actionSheetUIState.recipe.recipeType.name else null,
            )
        }
        // Each state-changing branch sets `actionSheetData` to null so the sheet is not rebuilt.
        // For MOVE, the sheet state becomes `moveDatePickerData`, which the date picker's select
        // handler reads.
        when (item.action) {
            RecipeAction.MOVE -> viewModel.uiState.update {
                it.copy(
                    actionSheetData = null,
                    moveDatePickerData = actionSheetUIState,
                )
            }

            RecipeAction.ADD_TO_SHOPPING_LIST,
            MyWeekAction.ADD_TO_SHOPPING_LIST,
            -> viewModel.uiState.update { it.copy(actionSheetData = null) }

            // Removal is not done here; it opens a confirmation popup whose date falls back to
            // today when the sheet carries no date.
            RecipeAction.REMOVE -> viewModel.uiState.update {
                it.copy(
                    actionSheetData = null,
                    recipeRemovalPopup = RecipeRemovalPopup(
                        actionSheetUIState.date ?: viewModel.clock.today(),
                        actionSheetUIState.recipe,
                    ),
                )
            }

            // Known actions that need no state change here
            MyWeekAction.ADD_TO_MY_WEEK,
            CookAction.COOK_TODAY,
            MyWeekAction.ADD_TO_COLLECTION,
            BookmarkAction.ADD_BOOKMARK,
            BookmarkAction.REMOVE_CIRCLE_HIGHLIGHTED,
            BookmarkAction.REMOVE_BOOKMARK_HIGHLIGHTED,
            -> Unit

            else -> AppLogger.error("Invalid menu option ${item.action}")
        }
    }

    /**
     * Does nothing more than invoke the pending handler when there is no sheet data or no
     * navigation.
     */
    suspend fun run(
        myWeekNavigation: MyWeekNavigation?,
        actionSheetDismissHandler: ErrorMessageState<(() -> Unit)?>,
        state: StateDelegate<MyWeekUiState>,
        viewModel: ScopedViewModel,
    ) {
        // Runs the callback stored by the last selection, if any, before a new sheet is
        // considered.
        actionSheetDismissHandler.value?.invoke()
        val actionSheetData = state.value.actionSheetData
        if (actionSheetData != null) {
            val actionSheetUIState = actionSheetData
            val recipe = actionSheetUIState.recipe
            val isReadOnly = actionSheetUIState.isReadOnly
            if (myWeekNavigation != null) {
                // Each lambda captures this `actionSheetUIState`, so later state changes do not
                // alter what a selection acts on.
                myWeekNavigation.showActionSheet(
                    recipe = if (isReadOnly) null else RecipeThumbnail(recipe.title, recipe.imageUrl.orEmpty()),
                    actionSheetItems = actionSheetUIState.actions,
                    onItemSelected = { function: () -> Unit, item: ActionItem, scope: ActionSheetScope ->
                        handleActionSheetSelection(
                            myWeekNavigation,
                            actionSheetUIState,
                            viewModel,
                            actionSheetDismissHandler,
                            function,
                            item,
                            scope,
                        )
                    },
                    dismiss = {
                        clearActionSheet(
                            viewModel,
                            actionSheetDismissHandler
                        )
                    },
                    onDismissRequest = {
                        dismissActionSheet(
                            viewModel,
                            actionSheetDismissHandler
                        )
                    },
                    navigateToRecipe = { MyWeekScreenActionSheetEffect.navigateToRecipe(myWeekNavigation, actionSheetUIState) },
                    changeMealTime = if (isReadOnly) null else MealTimeSection(
                        { updatedMealTime: MealTime ->
                            // Same date on both ends: only the meal time changes
                            viewModel.viewModelScope.launch {
                                // `mealTime` is the recipe's current meal time and
                                // `sortingMealTime` the one picked; for example, moving from lunch
                                // to dinner sends lunch and dinner, with both dates set to the
                                // sheet date or today.
                                viewModel.moveRecipeFromWeekPlan(
                                    recipeId = recipe.id,
                                    fromDate = actionSheetUIState.date ?: viewModel.clock.today(),
                                    toDate = actionSheetUIState.date ?: viewModel.clock.today(),
                                    mealTime = recipe.mealTime,
                                    recipeType = recipe.recipeType,
                                    sortingMealTime = updatedMealTime,
                                )
                            }
                        },
                        recipe.mealTime,
                    ),
                )
            }
        }
    }
}
