package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables

/**
 * Collection of `testTag` identifiers used by UI tests when interacting with the meal analysis screens.
 */
object MealAnalysisTestTags {

    /**
     * Text field where the user enters the meal description.
     */
    const val MEAL_ANALYSIS_TEXT_FIELD_TAG = "meal_analysis_text_field_tag"

    /**
     * Continue button of the meal analysis screen.
     */
    const val MEAL_ANALYSIS_CONTINUE_BUTTON_TAG = "meal_analysis_continue_button_tag"

    /**
     * Icon shown on photo source selection options in the photo source sheet.
     */
    const val MEAL_ANALYSIS_PHOTO_SOURCE_SHEET_OPTION_ICON_TAG =
        "meal_analysis_photo_source_sheet_option_icon_tag"

    /**
     * Text shown on photo source selection options in the photo source sheet.
     */
    const val MEAL_ANALYSIS_PHOTO_SOURCE_SHEET_OPTION_TEXT_TAG =
        "meal_analysis_photo_source_sheet_option_title_tag"

    /**
     * Cancel option of the photo source sheet.
     */
    const val MEAL_ANALYSIS_PHOTO_SOURCE_SHEET_OPTION_CANCEL_TAG =
        "meal_analysis_photo_source_sheet_option_cancel_tag"

    /**
     * Length indicator of the description input.
     */
    const val MEAL_ANALYSIS_DESCRIPTION_LENGTH_TAG =
        "meal_analysis_description_length_tag"
}
