/*
 * Holds the created-collection, bookmark and recently-viewed stores in one object.
 */
package a_plugin

class RecipeRepositories(
    val createdCollectionRepository: CreatedCollectionRepository,
    val bookmarkRepository: RecipeRepository,
    val recentlyViewedRepository: RecentlyViewedStore,
)
