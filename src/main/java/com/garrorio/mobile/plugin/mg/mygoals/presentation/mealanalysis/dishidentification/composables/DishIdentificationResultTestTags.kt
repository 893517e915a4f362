/*
 * Collects the string tags that tests use to find elements on the dish identification result
 * screen. Each value is a compile-time constant, so it is copied into the code that uses it.
 * Changing a value changes what that code and the tests match. Renaming only a constant leaves the
 * string the same. Blank lines group the tags into buttons, checkbox, score and assessment, date
 * and title, section titles, and info text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables

/**
 * Object containing test tags for UI elements in the DishIdentificationResult screen.
 */
public object DishIdentificationResultTestTags {
    // Buttons
    public const val CONTINUE_BUTTON_TAG: String = "continue_button_tag"

    /**
     * The checkbox and its text have separate tags so a test can find each one by itself.
     */
    public const val COOKED_BY_MYSELF_CHECKBOX_TAG: String = "cooked_by_myself_checkbox_tag"
    public const val COOKED_BY_MYSELF_TEXT_TAG: String = "cooked_by_myself_text_tag"

    /**
     * This value also appears as a literal in renderInfoIcon, so any change here must be made
     * there too for tests to keep finding the icon.
     */
    public const val INFO_ICON_ANALYZE_MEAL_TAG: String = "info_icon_analyze_meal_tag"
    public const val MEAL_ANALYSIS_RESULT_FAST_FACTS_LABEL_TAG: String = "meal_analysis_result_fast_facts_label_tag"
    public const val MEAL_ANALYSIS_RESULT_FAST_FACTS_ICON_TAG: String = "meal_analysis_result_fast_facts_icon_tag"
    public const val MEAL_ANALYSIS_RESULT_SCORE_ICON_LABEL_TAG: String = "meal_analysis_result_score_label_tag"

    public const val MEAL_ANALYSIS_RESULT_SCORE_ICON_TAG: String = "meal_analysis_result_score_icon_tag"
    /**
     * The active program, goal fit and assessment tags sit together, and each part of the
     * assessment (icon, title, description) has its own tag.
     */
    public const val MEAL_ANALYSIS_RESULT_ACTIVE_PROGRAM_TEXT_TAG: String = "meal_analysis_result_active_program_text_tag"
    public const val MEAL_ANALYSIS_RESULT_GOAL_FIT_ICON_TAG: String = "meal_analysis_result_goal_fit_icon_tag"
    public const val MEAL_ANALYSIS_RESULT_ASSESSMENT_ICON_TAG: String = "meal_analysis_result_assessment_icon_tag"
    public const val MEAL_ANALYSIS_RESULT_ASSESSMENT_TITLE_TAG: String = "meal_analysis_result_assessment_title_tag"
    public const val MEAL_ANALYSIS_RESULT_ASSESSMENT_DESCRIPTION_TAG: String = "meal_analysis_result_assessment_description_tag"
    public const val MEAL_ANALYSIS_RESULT_GOAL_FIT_TEXT_TAG: String = "meal_analysis_result_goal_fit_text_tag"

    /**
     * The date icon, date text and result title are tagged apart so a test can check each element
     * on its own.
     */
    public const val MEAL_ANALYSIS_RESULT_DATE_ICON_TAG: String = "meal_analysis_result_date_icon_tag"
    public const val MEAL_ANALYSIS_RESULT_DATE_TEXT_TAG: String = "meal_analysis_result_date_text_tag"
    public const val MEAL_ANALYSIS_RESULT_TITLE_TAG: String = "meal_analysis_result_title_tag"

    /**
     * These section-title tags differ from the fast facts label and icon tags above, so a section
     * heading is not confused with its icon or label.
     */
    public const val MEAL_ANALYSIS_RESULT_FAST_FACTS_TITLE_TAG: String = "meal_analysis_result_fast_facts_title_tag"
    public const val MEAL_ANALYSIS_RESULT_NUTRITION_TITLE_TAG: String = "meal_analysis_result_nutrition_title_tag"

    public const val MEAL_ANALYSIS_RESULT_INFO_TEXT_TAG: String = "meal_analysis_result_info_text_tag"

    /**
     * The info title and prefix each have their own tag, separate from the info text tag above.
     */
    public const val MEAL_ANALYSIS_RESULT_INFO_TITLE_TAG: String = "meal_analysis_result_info_title_tag"
    public const val MEAL_ANALYSIS_RESULT_INFO_PREFIX_TAG: String = "meal_analysis_result_info_prefix_tag"
}
