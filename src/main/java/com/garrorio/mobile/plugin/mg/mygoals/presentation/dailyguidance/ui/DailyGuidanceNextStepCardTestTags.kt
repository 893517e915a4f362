/*
 * Groups fixed string tags for the next-step card's image, title, item and arrow icon. Being
 * const, they are compile-time constants.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

object DailyGuidanceNextStepCardTestTags {
    const val NEXT_STEP_CARD_IMAGE_TAG: String = "next_step_card_image_tag"
    const val NEXT_STEP_CARD_TITLE_TAG: String = "next_step_card_title_tag"
    const val NEXT_STEP_CARD_ITEM_TAG: String = "next_step_card_item_tag"
    const val NEXT_STEP_CARD_ARROW_ICON_TAG: String = "next_step_card_arrow_icon_tag"
}
