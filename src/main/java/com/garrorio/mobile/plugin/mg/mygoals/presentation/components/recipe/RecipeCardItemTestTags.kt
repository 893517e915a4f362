/*
 * String test tags for the elements of a recipe card item: the whole item, its title, image,
 * button and checkbox. Each tag value is distinct.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe

internal object RecipeCardItemTestTags {
    const val RECIPE_CARD_ITEM_TAG: String = "recipe_card_item_tag"
    const val RECIPE_CARD_ITEM_TITLE_TAG: String = "recipe_card_item_title_tag"
    const val RECIPE_CARD_ITEM_IMAGE_TAG: String = "recipe_card_item_image_tag"
    const val RECIPE_CARD_ITEM_BUTTON_TAG: String = "recipe_card_item_button_tag"
    const val RECIPE_CARD_ITEM_CHECKBOX_TAG: String = "recipe_card_item_checkbox_tag"
}
