/*
 * Loads bookmarks either from the organize home's bookmark API or from the local Realm store, and
 * keeps one stored bookmark collection. A sync run fetches all pages, maps them into one
 * CollectionRecipe, replaces the stored BOOKMARK collections in one transaction, and then switches
 * to observing the store, so callers read bookmarks through the database either way. The data
 * source and realm provider are cast to concrete types, so any other implementation throws
 * ClassCastException.
 */
package a_plugin

import com.evromex.android.foundation.data.home.organize.OrganizeHomeLinksDto
import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto
import com.evromex.android.myrecipes.data.page
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

class BookmarksRepositoryImpl(
    private val bookmarksDtoToCollectionMapper: BookmarkMapper,
    private val bookmarksDbDataSource: BookmarksDbDataSource,
    private val api: RequestClient,
    private val homeRepository: ScsHomeLoader
) : RecipeRepository {
    override fun fetchBookmarks(syncFirst: Boolean): Flowable<CollectionRecipe> {
        var source: Flowable<CollectionRecipe>
        if (syncFirst) {
            // The organize home's bookmarks, page by page (each "?page=<n>"), as one bookmarks collection in the stored one's place.
            source = homeRepository.observeHome().flatMapCompletable { home ->
                val url = ((home as ScsHomeDto<*>).links as OrganizeHomeLinksDto).organizeApiBookmark!!.href
                // Page 0 is fetched first, and the page helper gets a function that builds the
                // request for any later page number.
                api.organizePage("$url?page=0").page { api.organizePage("$url?page=$it") }
                    .map { pages -> bookmarksDtoToCollectionMapper.map(pages.flatMap { (it as MyRecipeResponseDto).bookmarks.orEmpty() }) }
                    .flatMapCompletable { bookmarks -> store(bookmarks) }
            }.andThen(fetchBookmarks(false))
        } else { 
            val db = bookmarksDbDataSource as CollectionRepository2
            // Each emitted Realm is mapped to the bookmark collection, and if none is stored the
            // stream fails with NoSuchElementException.
            source = (db.realmProvider as RealmWorkerStore).realmFlowable()
                .map { db.collectionDbToCollectionMapper.map(CollectionRepository2.findBookmarkCollection(it) ?: throw NoSuchElementException("Bookmarks not stored")) }
        }
        return source
    }

    fun clearBookmarks(): Completable {
        val db = bookmarksDbDataSource as CollectionRepository2
        return (db.realmProvider as RealmWorkerStore).realm()
            .map { realm -> realm.executeTransaction { bookmarks(it).deleteAllFromRealm() } }.ignoreElement()
    }

    /**
     * Matches every collection whose listType equals the BOOKMARK enum's name.
     */
    private fun bookmarks(realm: io.realm.Realm) = realm.where(CollectionDb::class.java).equalTo("listType", CollectionListType.BOOKMARK.name).findAll()

    private fun store(bookmarks: CollectionRecipe): Completable {
        val db = bookmarksDbDataSource as CollectionRepository2
        return db.realmProvider.realm().map { realm ->
            realm.executeTransaction {
                bookmarks(it).deleteAllFromRealm()
                // Delete and insert share one transaction, so readers never see the old and new
                // collections together, or neither.
                it.insertOrUpdate(db.collectionToCollectionDbMapper.toCollectionDb(bookmarks))
            }
        }.ignoreElement()
    }
}
