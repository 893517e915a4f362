/*
 * Holds string constants used as test tags for the recipe badge and for badge text and icon
 * elements.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

object FsbBadgeTestTags {
    const val RECIPE_BADGE_TAG = "recipe_badge_tag"
    const val FSB_BADGE_TEXT_TAG = "badge_text_tag"
    const val FSB_BADGE_ICON_TAG = "badge_icon_tag"
}
