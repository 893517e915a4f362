/*
 * Test tag strings that the empty-state component sets on its image, title and message, so UI
 * tests can find them.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components

internal object FlexOptionEmptyComponentTestTags {
    internal const val IMAGE_TAG = "flex_options_empty_image_tag"
    internal const val TITLE_TAG = "flex_options_empty_headline_tag"
    internal const val DESCRIPTION_TAG = "flex_options_empty_description_tag"
}
