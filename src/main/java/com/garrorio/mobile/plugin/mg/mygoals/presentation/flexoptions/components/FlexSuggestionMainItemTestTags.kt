/*
 * Holds the test tag strings that FlexSuggestionMainItem applies to its row, image, title,
 * meal-fit icon, meal-fit text and checkbox, so UI tests can find each node by the same constant
 * the composable uses.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components

object FlexSuggestionMainItemTestTags {
    const val FLEX_SUGGESTION_MAIN_ITEM_TAG = "flex_suggestion_main_item_tag"
    const val FLEX_SUGGESTION_MAIN_ITEM_IMAGE_TAG = "flex_suggestion_main_item_image_tag"
    const val FLEX_SUGGESTION_MAIN_ITEM_TITLE_TAG =
        "flex_suggestion_main_item_title_tag"
    const val FLEX_SUGGESTION_MAIN_ITEM_MEAL_FIT_TEXT_TAG =
        "flex_suggestion_main_item_meal_fit_text_tag"
    const val FLEX_SUGGESTION_MAIN_ITEM_MEAL_FIT_ICON_TAG =
        "flex_suggestion_main_item_meal_fit_icon_tag"
    const val FLEX_SUGGESTION_MAIN_ITEM_CHECKBOX_TAG =
        "flex_suggestion_main_item_checkbox_tag"
}
