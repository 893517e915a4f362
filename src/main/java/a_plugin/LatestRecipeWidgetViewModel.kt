/*
 * Immutable state for a widget: its id, a recipe count and the list of image items.
 */
package a_plugin

data class LatestRecipeWidgetViewModel(
    val widgetId: Int,
    val amountOfRecipes: Int,
    val recipeViewModels: List<ImageItem>,
)
