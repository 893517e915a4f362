/*
 * Defines one constant tag string per element: the add suggestions button, the top box title and
 * its icon, and the breakfast and lunch/dinner section titles.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen

internal object FlexSuggestionsScreenTestTags {
    const val ADD_SUGGESTIONS_BUTTON = "add_suggestions_button_tag"
    const val FLEX_SUGGESTIONS_TOP_BOX_TITLE_TAG = "flex_suggestions_top_box_title_tag"
    const val FLEX_SUGGESTIONS_TOP_BOX_TITLE_ICON_TAG =
        "flex_suggestions_top_box_title_icon_tag"
    const val FLEX_SUGGESTIONS_BREAKFAST_SECTION_TITLE_TAG =
        "flex_suggestions_breakfast_section_title_tag"
    const val FLEX_SUGGESTIONS_LUNCH_DINNER_SECTION_TITLE_TAG =
        "flex_suggestions_lunch_dinner_section_title_tag"
}
