/*
 * Holds the constant test tag strings for the option list item's image, subtitle, subtitle icon
 * and menu, so UI code and tests share the same values.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components

object FlexOptionsListTestTags {
    const val FLEX_OPTIONS_LIST_ITEM_IMAGE_TAG = "flex_options_list_item_image_tag"

    const val FLEX_OPTIONS_LIST_ITEM_SUBTITLE_TAG = "flex_options_list_item_subtitle_tag"

    const val FLEX_OPTIONS_LIST_SUBTITLE_ICON_TAG = "flex_options_list_subtitle_icon_tag"

    const val FLEX_OPTIONS_LIST_ITEM_MENU_TAG = "flex_options_list_item_menu_tag"
}
