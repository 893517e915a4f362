/*
 * Holds the queries, separator and recipe limit used for sharing recipe collections.
 */
package a_plugin

class CollectionSharingConfig(
    @JvmField val collectionSharingRecipesQuery: String,
    @JvmField val collectionSharingTitleQuery: String,
    @JvmField val collectionSharingRecipesSeparator: String,
    @JvmField val maxRecipes: Int
) : CollectionRepository {
    companion object {}
}
