/*
 * Fixed tag strings for the program card and its badge, image, text and title; each value is the
 * snake_case form of its constant's name.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui

object ProgramsOverviewContentTestTags {
    const val PROGRAM_CARD_BADGE_TAG = "program_card_badge_tag"

    const val PROGRAM_CARD_IMAGE_TAG = "program_card_image_tag"

    const val PROGRAM_CARD_TAG = "program_card_tag"

    const val PROGRAM_CARD_TEXT_TAG = "program_card_text_tag"

    const val PROGRAM_CARD_TITLE_TAG = "program_card_title_tag"
}
