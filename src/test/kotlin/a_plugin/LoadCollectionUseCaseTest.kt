/*
 * Builds LoadCollectionUseCase over four inline fakes. Each fake emits one CollectionRecipe tagged
 * with its own list type and appends a line to calls. Every test therefore checks both what came
 * back and which stores were asked, in what order, and with which flag.
 */
package a_plugin

import io.reactivex.rxjava3.core.Flowable
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

// Which store a collection is loaded from: the list type first, then the well-known ids, then
// the user's own collections with the saved ones as fallback.
class LoadCollectionUseCaseTest {

    /**
     * JUnit builds a new test instance per test method, so each test starts with an empty log.
     */
    private val calls = mutableListOf<String>()

    private fun collection(id: String, type: CollectionListType) =
        Flowable.just(CollectionRecipe(id, type, id, "", null, false, Date(0)))

    private val useCase = LoadCollectionUseCase(
        object : SavedCollectionRepository {
            override fun loadCollection(collectionId: String, networkChannel: Boolean) =
                collection(collectionId, CollectionListType.MANAGED).also { calls += "saved $collectionId $networkChannel" }
        },
        object : CreatedCollectionRepository {
            override fun loadCustomCollection(collectionId: String, forceFetch: Boolean): Flowable<CollectionRecipe> {
                calls += "created $collectionId $forceFetch"
                // Only "mine" exists as a user collection; any other id errors. For "weekday" that
                // error is replaced by the saved store's collection. The expected logs show the
                // saved store is also asked for "mine", even though its result is not the one
                // emitted.
                return if (collectionId == "mine") collection(collectionId, CollectionListType.CUSTOM)
                else Flowable.error(NoSuchElementException(collectionId))
            }
        },
        object : RecipeRepository {
            override fun fetchBookmarks(syncFirst: Boolean) =
                collection("bookmarks", CollectionListType.BOOKMARK).also { calls += "bookmarks $syncFirst" }
        },
        object : RecentlyViewedStore {
            override fun load() = collection("recently viewed", CollectionListType.RECENTLY_VIEWED).also { calls += "recent" }
        },
    )

    @Test
    fun theListTypeChoosesTheStoreBeforeTheId() {
        // The "BOOKMARK" type wins over the id "recently viewed", and forceFetch true reaches
        // fetchBookmarks as syncFirst.
        assertEquals(CollectionListType.BOOKMARK, useCase.fetchCollection("recently viewed", "BOOKMARK", true).blockingFirst().listType)
        // "COLLECTION_LIST" sends even the id "bookmarks" to the saved store, with forceFetch left
        // at its default of false.
        assertEquals(CollectionListType.MANAGED, useCase.fetchCollection("bookmarks", "COLLECTION_LIST").blockingFirst().listType)
        assertEquals(listOf("bookmarks true", "saved bookmarks false"), calls)
    }

    @Test
    fun withoutAKnownTypeTheWellKnownIdsPickTheirStores() {
        // An unrecognised type string falls through to the id checks, and the default forceFetch
        // reaches fetchBookmarks as false.
        assertEquals("bookmarks", useCase.fetchCollection("bookmarks", "SOMETHING").blockingFirst().id)
        assertEquals("recently viewed", useCase.fetchCollection("recently viewed", forceFetch = true).blockingFirst().id)
        assertEquals(listOf("bookmarks false", "recent"), calls)
    }

    @Test
    fun anOtherIdIsTheUsersOwnCollectionOrElseASavedOne() {
        assertEquals(CollectionListType.CUSTOM, useCase.fetchCollection("mine").blockingFirst().listType)
        assertEquals(CollectionListType.MANAGED, useCase.fetchCollection("weekday", forceFetch = true).blockingFirst().listType)
        assertEquals(listOf("created mine false", "saved mine false", "created weekday true", "saved weekday true"), calls)
    }
}
