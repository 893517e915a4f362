/*
 * Test tag strings for finding a list item's image and text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list

object ListItemContainedTestTags {
    const val LIST_ITEM_IMAGE_TAG = "list_item_image_tag"
    const val LIST_ITEM_TEXT_TAG = "list_item_text_tag"
}
