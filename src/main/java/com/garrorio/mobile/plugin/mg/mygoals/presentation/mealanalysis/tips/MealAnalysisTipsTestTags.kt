/*
 * Holds the test tag strings the tips screen attaches to its section headers and tip lists.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips

object MealAnalysisTipsTestTags {
    const val TIPS_SECTION_HEADER_ICON_TAG = "tips_section_header_icon_tag"
    const val TIPS_SECTION_HEADER_TITLE_TAG = "tips_section_header_title_tag"
    const val TIPS_LIST_TAG = "tips_list_tag"

}
