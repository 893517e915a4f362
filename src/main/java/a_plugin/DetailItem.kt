package a_plugin

/**
 * Recipe uses the fully qualified a_plugin.Recipe because the nested Recipe shadows it.
 */
sealed class DetailItem {
    data class Recipe(val recipeItem: a_plugin.Recipe) : DetailItem()
    data class Description(val description: String) : DetailItem()
    data class Action(val actionItem: ActionItem) : DetailItem()
}
