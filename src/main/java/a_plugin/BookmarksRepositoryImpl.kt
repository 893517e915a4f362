package a_plugin

class BookmarksRepositoryImpl(
    private val bookmarksDtoToCollectionMapper: BookmarkMapper,
    private val bookmarksDbDataSource: BookmarksDbDataSource,
    private val api: RecipeSearchApi,
    private val homeRepository: ScsHomeLoader
) : RecipeRepository {
    /**
     * With syncFirst, syncs through the home stream first and then reads locally through one
     * recursive call with false.
     */
    fun fetchBookmarks(syncFirst: Boolean): ReactiveSource {
        var source: ReactiveSource
        if (syncFirst) {
            source = FlatMapCompletable(homeRepository.observeHome(), BookmarkRepositoryLambda(this, 2))
                .d(fetchBookmarks(false))
        } else { 
            // Assumes these concrete types; any other data source or provider throws
            // ClassCastException.
            val db = bookmarksDbDataSource as CollectionRepository2
            source = (db.realmProvider as RealmWorkerStore).realmFlowable().flatMap(BookmarksDbLambda(db, 0))
                .l(LambdaDispatcher8.handler)
        }
        return source
    }

    override fun clearBookmarks(): Completable {
        val db = bookmarksDbDataSource as CollectionRepository2
        return (db.realmProvider as RealmWorkerStore).openRealmSingle()
            .g(ClearBookmarksLambda(db)).ignoreElement()
    }

    /**
     * Syncs a single recipe bookmark through the home stream.
     */
    fun syncRecipeBookmark(recipeId: String): FlatMapCompletable {
        return FlatMapCompletable(homeRepository.observeHome(), BookmarkRecipeLambda(this, recipeId, 2))
    }
}
