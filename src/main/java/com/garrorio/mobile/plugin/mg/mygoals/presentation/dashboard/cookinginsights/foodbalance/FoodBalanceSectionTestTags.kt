/*
 * Holds the tag strings attached with Modifier.testTag in the food balance section. The label,
 * range and bar tags repeat on every goal row, so UI tests matching them find one node per row.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance

internal object FoodBalanceSectionTestTags {
    const val FOOD_BALANCE_DESCRIPTION_TAG = "food_balance_description_tag"
    const val FOOD_BALANCE_FOOD_TYPE_LABEL_TAG = "food_balance_food_type_label_tag"
    const val FOOD_BALANCE_FOOD_TYPE_GOAL_RANGE_LABEL_TAG = "food_balance_food_type_goal_range_label_tag"
    const val FOOD_BALANCE_FOOD_TYPE_PROGRESS_BAR_TAG = "food_balance_food_type_progress_bar_tag"
}
