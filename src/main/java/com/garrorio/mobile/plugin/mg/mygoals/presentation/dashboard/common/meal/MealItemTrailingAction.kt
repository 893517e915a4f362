/*
 * Trailing control options for a meal item; only Delete and ContextMenu carry a click handler.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal

sealed interface MealItemTrailingAction {
    data object Navigate : MealItemTrailingAction
    data class Delete(val onClick: () -> Unit) : MealItemTrailingAction
    data class ContextMenu(val onClick: () -> Unit) : MealItemTrailingAction
}
