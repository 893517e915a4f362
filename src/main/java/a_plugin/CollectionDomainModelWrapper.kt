/*
 * Pairs a collection with its downloaded recipe IDs and a flag saying whether downloading is
 * enabled.
 */
package a_plugin

data class CollectionDomainModelWrapper(
    val collection: CollectionRecipe,
    val downloadedRecipeIds: List<String>,
    val recipeDownloadEnabled: Boolean,
)
