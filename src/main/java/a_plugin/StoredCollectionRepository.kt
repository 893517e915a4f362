package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb
import io.reactivex.rxjava3.core.Flowable

/**
 * The collections stored in the app's Realm, by id (recently viewed by its list type), for
 * LoadCollectionUseCase (the bookmarks are BookmarksRepositoryImpl's). The server's copies are not
 * fetched here: the force-fetch flags ask for them, and the stored collection is read either way. A
 * collection the device does not hold fails with NoSuchElementException.
 */
class StoredCollectionRepository(
    private val realmProvider: RealmProvider,
    private val collectionMapper: CollectionMapper,
) : SavedCollectionRepository, CreatedCollectionRepository, RecentlyViewedStore {

    override fun loadCollection(collectionId: String, networkChannel: Boolean): Flowable<CollectionRecipe> =
        read { it.where(CollectionDb::class.java).equalTo("id", collectionId).findFirst() }

    override fun loadCustomCollection(collectionId: String, forceFetch: Boolean): Flowable<CollectionRecipe> =
        loadCollection(collectionId, forceFetch)

    override fun load(): Flowable<CollectionRecipe> =
        read { CollectionRepository3.findRecentlyViewed(it) }

    private fun read(find: (io.realm.Realm) -> CollectionDb?): Flowable<CollectionRecipe> =
        realmProvider.realmFlowable().map { realm ->
            collectionMapper.map(find(realm) ?: throw NoSuchElementException("Collection not stored"))
        }
}
