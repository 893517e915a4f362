/*
 * Groups the recipe header's click and visibility callbacks. Each one defaults to a no-op, so a
 * caller passes only the handlers it needs and can replace others through copy.
 */
package a_plugin

data class RecipeHeaderActions(
    val onDeviceOrAccessoryChipClick: () -> Unit = { },
    val onCookTodayClick: () -> Unit = { },
    val onHandoverClick: () -> Unit = { },
    val onMoreClick: () -> Unit = { },
    val onRecipeRatingClick: () -> Unit = { },
    val onRecipeTitleVisible: () -> Unit = { },
    val onRecipeTitleInvisible: () -> Unit = { },
    val onHeaderImageVisible: () -> Unit = { },
    val onHeaderImageNotVisible: () -> Unit = { },
)
