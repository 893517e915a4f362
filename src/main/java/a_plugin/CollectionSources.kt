package a_plugin

import io.reactivex.rxjava3.core.Flowable

/** The bookmarks collection; with syncFirst it is synced before the stored one is read. */
interface RecipeRepository {
    fun fetchBookmarks(syncFirst: Boolean): Flowable<CollectionRecipe>
}

/** Saved (managed) collections by id; with networkChannel the server's copy is fetched first. */
interface SavedCollectionRepository {
    fun loadCollection(collectionId: String, networkChannel: Boolean): Flowable<CollectionRecipe>
}

/** Collections the user made (custom lists) by id. */
interface CreatedCollectionRepository {
    fun loadCustomCollection(collectionId: String, forceFetch: Boolean): Flowable<CollectionRecipe>
}

/** The recently viewed collection, kept on the device only. */
interface RecentlyViewedStore {
    fun load(): Flowable<CollectionRecipe>
}
