/*
 * Holds constant test tags that UI tests and UI code share to find the parts of the meal plan
 * suggestions section. Each value is its constant's name in lower case.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan

internal object MealPlanSuggestionsTestTags {
    const val MEAL_PLAN_SUGGESTIONS_SPARKLE_ICON_TAG = "meal_plan_suggestions_sparkle_icon_tag"
    const val MEAL_PLAN_SUGGESTIONS_TITLE_TAG = "meal_plan_suggestions_title_tag"
    const val MEAL_PLAN_SUGGESTIONS_HIDE_BUTTON_TAG = "meal_plan_suggestions_hide_button_tag"
    /**
     * The icon, the text and the whole add-more item each get a separate tag, so each can be found
     * on its own.
     */
    const val MEAL_PLAN_SUGGESTIONS_ADD_MORE_ICON_TAG = "meal_plan_suggestions_add_more_icon_tag"
    const val MEAL_PLAN_SUGGESTIONS_ADD_MORE_TEXT_TAG = "meal_plan_suggestions_add_more_text_tag"
    const val MEAL_PLAN_SUGGESTIONS_ADD_MORE_ITEM_TAG = "meal_plan_suggestions_add_more_item_tag"
}
