/*
 * Holds fixed string tags that name the Today screen's header, add-meal-time button and bottom
 * sheet, and meal time option elements.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

/**
 * Marked internal, so these tags are visible only inside this module.
 */
internal object TodayContentTestTags {
    const val TODAY_HEADER_TITLE_TAG = "today_header_title_tag"
    const val TODAY_HEADER_PREVIOUS_PAGE_BUTTON_TAG = "today_header_previous_page_button_tag"
    const val TODAY_HEADER_NEXT_PAGE_BUTTON_TAG = "today_header_next_page_button_tag"
    const val TODAY_ADD_MEAL_TIME_BUTTON_TAG = "today_add_meal_time_button_tag"
    const val TODAY_ADD_MEAL_TIME_BOTTOM_SHEET_TITLE_TAG = "today_add_meal_time_bottom_sheet_title_tag"
    const val TODAY_ADD_MEAL_TIME_BOTTOM_SHEET_CANCEL_BUTTON_TAG = "today_add_meal_time_bottom_sheet_cancel_button_tag"
    /**
     * Unlike the tags above, the meal time option tags carry no "today_" prefix.
     */
    const val MEAL_TIME_OPTION_TITLE_TAG = "meal_time_option_title_tag"
    const val MEAL_TIME_OPTION_ICON_TAG = "meal_time_option_icon_tag"
}
