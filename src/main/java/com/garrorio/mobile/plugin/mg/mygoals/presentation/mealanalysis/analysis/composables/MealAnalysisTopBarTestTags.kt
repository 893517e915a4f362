/*
 * Holds the test tag string that MealAnalysisTopBar puts on its info icon.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables

internal object MealAnalysisTopBarTestTags {
    const val INFO_ICON_LOG_MEAL_TAG = "info_icon_log_meal_tag"
}
