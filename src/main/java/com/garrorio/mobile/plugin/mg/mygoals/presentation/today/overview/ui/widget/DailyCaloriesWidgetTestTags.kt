/*
 * Fixed string identifiers for the daily calories widget's parts: container, title, graph, legend
 * toggle and its three entries, consumed, slash, goal and description texts, and nutrition bars
 * with titles and subtitles.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.widget

object DailyCaloriesWidgetTestTags {
    const val DAILY_CALORIES_TAG = "daily_calories_tag"
    const val DAILY_CALORIES_TITLE_TAG = "daily_calories_title_tag"
    const val DAILY_CALORIES_GRAPH_TAG = "daily_calories_graph_tag"

    /**
     * The value names a legend toggle button, not an expand button, so anything matching on it
     * must use this exact string.
     */
    const val DAILY_CALORIES_EXPAND_BUTTON_TAG = "daily_calories_legend_toggle_button_tag"
    const val DAILY_CALORIES_LEGEND_CONSUMED_TAG = "daily_calories_legend_consumed_tag"
    const val DAILY_CALORIES_LEGEND_REMAINING_TAG = "daily_calories_legend_remaining_tag"
    const val DAILY_CALORIES_LEGEND_PLANNED_TAG = "daily_calories_legend_planned_tag"

    const val DAILY_CALORIES_CONSUMED_TAG = "daily_calories_consumed_tag"
    const val DAILY_CALORIES_SLASH_TAG = "daily_calories_slash_tag"
    const val DAILY_CALORIES_GOAL_TAG = "daily_calories_goal_tag"
    const val DAILY_CALORIES_DESCRIPTION_TAG = "daily_calories_description_tag"

    const val NUTRITION_BAR_TAG = "nutrition_bar_tag"
    const val NUTRITION_BAR_TITLE_TAG = "nutrition_bar_title_tag"
    const val NUTRITION_BAR_SUBTITLE_TAG = "nutrition_bar_subtitle_tag"
}
