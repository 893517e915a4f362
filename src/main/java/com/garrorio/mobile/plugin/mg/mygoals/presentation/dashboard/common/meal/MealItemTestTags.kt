/*
 * Tag strings that identify each part of a meal item for lookup by semantics-based UI tests; every
 * value is distinct.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal

object MealItemTestTags {
    const val MEAL_ITEM_TAG = "meal_item_tag"
    const val MEAL_ITEM_IMAGE_TAG = "meal_item_image_tag"
    const val MEAL_ITEM_TITLE_TAG = "meal_item_title_tag"
    const val MEAL_ITEM_FIT_ICON_TAG = "meal_item_fit_icon_tag"
    const val MEAL_ITEM_FIT_TEXT_TAG = "meal_item_fit_text_tag"
    const val MEAL_ITEM_DELETE_TAG = "meal_item_delete_tag"
}
