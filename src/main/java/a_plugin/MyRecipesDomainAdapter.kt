package a_plugin

class MyRecipesDomainAdapter(
    @JvmField val imageSize: String,
    private val bookmarksTitle: String,
) : ResultProvider {
    override fun resolve(input: ShoppingListViewModelInput): Any? {
        // input must be a CollectionDomainModelWrapper, or a ClassCastException is thrown.
        return map(input as CollectionDomainModelWrapper)
    }

    fun map(domainModel: CollectionDomainModelWrapper): CollectionListViewModel {
        // The collection's own image (CollectionUiMapper, out, previewed a custom list's recipes); its recipes are counted.
        return domainModel.collection.let { CollectionListViewModel(it.id, ListType.MANAGED, it.title, listOfNotNull(it.imageUrl?.buildAnalyticsTag("72x72", imageSize)),
            it.offlineAvailable, false, sortDate = it.created, sortTitle = it.title, recipeItemCount = it.size) }
    }

    /**
     * A collection as an entry of the my recipes tab (the bookmarks under their fixed title, as CollectionUiMapper titles
     * them): downloaded where download is on, it is kept offline and all its recipes are stored.
     */
    fun map(input: CollectionMappingInput): CollectionItem = input.collection.let { collection ->
        val recipeIds = collection.map { it.recipeId }
        val bookmarks = collection.listType == CollectionListType.BOOKMARK
        CollectionItem(collection.id, if (bookmarks) ItemType.BOOKMARK else ItemType.COLLECTION,
            if (bookmarks) bookmarksTitle else collection.title, collection.size, recipeIds, collection.mapNotNull { it.imageUrl }.ifEmpty { listOfNotNull(collection.imageUrl) },
            input.recipeDownloadEnabled && collection.offlineAvailable && input.downloadedRecipeIds.containsAll(recipeIds),
            false, collection.listType == CollectionListType.CUSTOM, collection.created)
    }
}
