/*
 * Keeps the button's test tag in one place for the layout and its tests.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation

object MealAnalysisLinkTestTags {
    const val MEAL_ANALYSIS_LINK_BUTTON_TAG = "meal_analysis_link_button_tag"
}
