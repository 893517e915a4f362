/*
 * Routes a collection request to one of four repositories. It picks the repository by an explicit
 * type string or, when the type is absent or unrecognised, by the collection id. An id that
 * matches no known name goes to fetchRecipeList.
 */
package a_plugin

class LoadCollectionUseCase(
        private val savedCollectionRepository: SavedCollectionRepository,
        private val createdCollectionRepository: CreatedCollectionRepository,
        private val bookmarkRepository: RecipeRepository,
        private val recentlyViewedRepository: RecentlyViewedStore) {

    /**
     * An explicit type wins over the id. For example, type "BOOKMARK" with id "x" loads bookmarks,
     * while a null type with id "recently viewed" loads recently viewed. A null type with id "abc"
     * tries the custom collection and then the saved one. forceFetch reaches every repository
     * except recently viewed.
     */
    fun fetchCollection(collectionId: String, type: String? = null, forceFetch: Boolean = false) =
        when (type) {
            "BOOKMARK" -> bookmarkRepository.fetchBookmarks(forceFetch)
            "RECENTLY_VIEWED" -> recentlyViewedRepository.load()
            "MANAGED", "COLLECTION_LIST" -> savedCollectionRepository.loadCollection(collectionId, forceFetch)
            "CUSTOM" -> createdCollectionRepository.loadCustomCollection(collectionId, forceFetch)
            else -> when (collectionId) {
                    "bookmarks" -> bookmarkRepository.fetchBookmarks(forceFetch)
                    "recently viewed" -> recentlyViewedRepository.load()
                    else -> fetchRecipeList(collectionId, forceFetch)
                }
        }

    // Tries the custom collection first and falls back to the saved collection on error.
    private fun fetchRecipeList(collectionId: String, forceFetch: Boolean = false) =
        createdCollectionRepository
                .loadCustomCollection(collectionId, forceFetch)
                .onErrorResumeWith(savedCollectionRepository.loadCollection(collectionId, forceFetch))
}
