/*
 * Holds the string tags that identify the demo screen's buttons, its program-id text field and its
 * reset-status text, so screen code and tests can share one value per element.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.demo

/**
 * Each tag is a const val, so it is a compile-time String constant that can be used in annotations
 * and when branches.
 */
object DemoTestTags {
    const val ONBOARDING_BUTTON_TAG = "onboarding_button_tag"
    const val DASHBOARD_BUTTON_TAG = "dashboard_button_tag"
    const val DAILY_GUIDANCE_BUTTON_TAG = "daily_guidance_button_tag"
    const val MEAL_ANALYSIS_BUTTON_TAG = "meal_analysis_button_tag"
    const val MG_OVERVIEW_BUTTON_TAG = "mg_overview_button_tag"
    const val GOAL_FIT_API_BUTTON_TAG = "goal_fit_api_button_tag"
    const val TODAY_BUTTON_TAG = "today_button_tag"
    const val PROGRAMS_OVERVIEW_BUTTON_TAG = "programs_overview_button_tag"
    const val PROGRAM_ID_TEXT_FIELD_TAG = "program_id_text_field_tag"
    const val RESET_PROGRAM_BUTTON_TAG = "reset_program_button_tag"
    const val RESET_PROGRAM_STATUS_TEXT_TAG = "reset_program_status_tag"
}
