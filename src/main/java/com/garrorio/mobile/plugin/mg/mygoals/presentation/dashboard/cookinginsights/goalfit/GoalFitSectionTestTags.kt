/*
 * Holds the tag strings that locate the goal-fit description, the show-all control, and the
 * empty-meal image, title and subtitle in the UI tree.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit

object GoalFitSectionTestTags {
    internal const val GOAL_FIT_DESCRIPTION_TAG = "goal_fit_description_tag"
    internal const val GOAL_FIT_SHOW_ALL_TAG = "goal_fit_show_all_tag"
    internal const val GOAL_FIT_NO_MEAL_IMAGE_TAG = "goal_fit_no_meal_image_tag"
    internal const val GOAL_FIT_NO_MEAL_TITLE_TAG = "goal_fit_no_meal_title_tag"
    internal const val GOAL_FIT_NO_MEAL_SUBTITLE_TAG = "goal_fit_no_meal_subtitle_tag"
}
