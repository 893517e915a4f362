/*
 * Holds test tags that UI tests use to find elements of the program details content: back and more
 * buttons, image, badge, summary, title, rich text and the inactive-since text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui

object ProgramDetailsContentTestTags {

    const val PROGRAM_DETAILS_BACK_BUTTON_TAG = "program_details_back_button_tag"

    const val MORE_MENU_BUTTON_TAG = "more_menu_button_tag"

    const val PROGRAM_DETAILS_IMAGE_TAG = "program_details_image_tag"

    /**
     * Tests find this node by its string value, which has no "active" in it despite the constant's
     * name.
     */
    const val PROGRAM_DETAILS_ACTIVE_BADGE_TAG = "program_details_badge_tag"

    const val PROGRAM_DETAILS_SUMMARY_TAG = "program_details_summary_tag"

    const val PROGRAM_DETAILS_TITLE_TAG = "program_details_title_tag"

    const val PROGRAM_DETAILS_RICH_TEXT_TAG = "program_details_rich_text_tag"

    const val INACTIVE_SINCE_TEXT_TAG = "inactive_since_text_tag"
}
