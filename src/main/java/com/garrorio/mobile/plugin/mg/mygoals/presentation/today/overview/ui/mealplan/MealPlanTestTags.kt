/*
 * Holds constant test tags for the meal plan section, plus a builder that makes one tag per meal
 * time section.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan

internal object MealPlanTestTags {
    /**
     * The values do not follow the constant names. The title tag reads header, and the three
     * fasting-day tags read empty_state.
     */
    const val MEAL_PLAN_TITLE_TAG = "meal_plan_header_tag"
    const val MEAL_PLAN_FASTING_DAY_IMAGE_TAG = "meal_plan_empty_state_illustration_tag"
    const val MEAL_PLAN_FASTING_DAY_TITLE_TAG = "meal_plan_empty_state_title_tag"
    const val MEAL_PLAN_FASTING_DAY_DESCRIPTION_TAG = "meal_plan_empty_state_description_tag"
    const val MEAL_PLAN_NOT_FASTING_ADD_FLEX_OPTION_BUTTON_TAG = "meal_plan_not_fasting_add_flex_option_button_tag"
    const val MEAL_PLAN_MEAL_TIME_TITLE_TAG = "meal_plan_meal_time_title_tag"

    /**
     * For example, BREAKFAST gives meal_plan_section_breakfast. Names that differ only in case
     * give the same tag.
     */
    fun mealPlanSectionTag(mealTimeName: String): String {
        return "meal_plan_section_${mealTimeName.lowercase()}"
    }
}
