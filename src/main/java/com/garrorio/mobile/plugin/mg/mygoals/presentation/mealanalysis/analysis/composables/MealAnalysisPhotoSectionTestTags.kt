/*
 * Holds the tag strings that MealAnalysisPhotoSection attaches to its placeholder image and upload
 * button icon and text, so UI tests can find them.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables

object MealAnalysisPhotoSectionTestTags {
    const val MEAL_ANALYSIS_PHOTO_PLACEHOLDER_TAG: String = "meal_analysis_photo_placeholder_tag"
    const val MEAL_ANALYSIS_PHOTO_BUTTON_ICON_TAG: String = "meal_analysis_photo_button_icon_tag"
    const val MEAL_ANALYSIS_PHOTO_BUTTON_TEXT_TAG: String = "meal_analysis_photo_button_text_tag"
}
