/*
 * Holds the test tag strings CookedMealsSection attaches to its description, day icons and day
 * labels.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals

object CookedMealsSectionTestTags {

    const val COOKED_MEALS_DESCRIPTION_TAG = "cooked_meals_description_tag"
    const val COOKED_WEEKLY_ICON_TAG = "cooked_weekly_icon_tag"
    const val COOKED_WEEKLY_TEXT_TAG = "cooked_weekly_text_tag"
}
