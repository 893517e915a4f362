/*
 * Bundles four repositories for saved collections, created collections, bookmarks and recently
 * viewed items.
 */
package a_plugin

class SavedContentRepositories(
    val savedCollectionRepository: CollectionRepository2,
    val createdCollectionRepository: CreatedCollectionRepository,
    val bookmarkRepository: RecipeRepository,
    val recentlyViewedRepository: RecentlyViewedStore,
)
