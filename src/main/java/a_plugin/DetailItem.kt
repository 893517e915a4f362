package a_plugin

/**
 * ActionItem uses the fully qualified a_plugin.ActionItem because the nested ActionItem shadows it.
 */
sealed class DetailItem {
    data class RecipeItem(val recipeItem: Recipe) : DetailItem()
    data class DescriptionItem(val description: String) : DetailItem()
    data class ActionItem(val actionItem: a_plugin.ActionItem) : DetailItem()
}
