/*
 * Covers the way collections travel from server JSON to the screen: Moshi DTOs go through the
 * app's mappers into Realm, and are read back through the db mappers, the repositories, the
 * bookmark use case and the search. Every test in an instance shares one Realm store built from
 * MyRecipeRealmModule. clear() empties that store before each test, so no test sees another's
 * rows. recipe() supplies a complete recipe's JSON, and store() writes mapped collections in one
 * transaction, which the read paths then query.
 */
package com.evromex.android.myrecipes.data

import a_plugin.BookmarkMapper
import a_plugin.CollectionDbMapper
import a_plugin.CollectionDbMapper2
import a_plugin.CollectionListType
import a_plugin.CollectionMapper2
import a_plugin.CollectionRecipe
import a_plugin.CollectionRepository2
import a_plugin.CollectionRepository3
import a_plugin.CollectionRecipeTitleComparator
import a_plugin.CheckRecipeBookmarkUseCase
import a_plugin.RealmFactory
import a_plugin.RealmProvider
import a_plugin.RealmWorkerStore
import a_plugin.RecipeDbMapper
import a_plugin.RecipeDtoMapper
import a_plugin.RecipeToDbMapper
import com.evromex.android.foundation.data.EmptyStringRfc3339DateJsonAdapter
import com.evromex.android.myrecipes.data.models.BookmarkDto
import com.evromex.android.myrecipes.data.models.CollectionDto
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto
import com.evromex.android.myrecipes.data.models.PageDto
import com.evromex.android.myrecipes.data.models.PagingResponse
import com.evromex.android.myrecipes.data.models.RecipeDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Collections as the server sends them, stored in Realm and read back through the app's mappers.
@RunWith(RobolectricTestRunner::class)
class CollectionsDataTest {

    /**
     * The Date adapter is registered so that a bookmark's "created" timestamp parses into a Date.
     */
    private val moshi = Moshi.Builder().add(java.util.Date::class.java, EmptyStringRfc3339DateJsonAdapter()).build()
    /**
     * Tests read the store either as a Single (realm()) or as a Flowable (realmFlowable()), and
     * take the first value blockingly.
     */
    private val realm: RealmProvider = RealmWorkerStore(
        RealmFactory(RealmConfiguration.Builder().schemaVersion(0).modules(MyRecipeRealmModule()).build())
    )

    @Before
    fun clear() {
        // blockingGet waits until the delete transaction has run, so each test starts on an empty
        // store.
        realm.realm().map { r -> r.executeTransaction { it.deleteAll() } }.blockingGet()
    }

    /**
     * A recipe with id, title, totalTime and a landscape image. The entry "x" in the chapters test
     * has no assets and is dropped, so these fields are what lets a recipe survive mapping.
     */
    private fun recipe(id: String, title: String) =
        """{"id":"$id","title":"$title","totalTime":"PT30M","assets":{"images":{"landscape":"https://img/$id.jpg"}}}"""

    private fun store(vararg collections: CollectionRecipe) {
        val toDb = CollectionDbMapper(RecipeToDbMapper())
        // Every collection goes into a single transaction, and blockingGet returns only after it
        // is written.
        realm.realm().map { r -> r.executeTransaction { t -> collections.forEach { t.insertOrUpdate(toDb.toCollectionDb(it)) } } }.blockingGet()
    }

    @Test
    fun aBookmarkedRecipeIsStoredAndReadBackInItsCollection() {
        val bookmarks = moshi.adapter(BookmarkDto::class.java)
        // Of these two bookmarks, the mapper keeps only r1, so r2 is never stored.
        val response = listOf(
            bookmarks.fromJson("""{"created":"2024-05-01T10:00:00Z","recipe":${recipe("r1", "Lemon Pasta")}}""")!!,
            // A bookmark without its creation time is not mapped.
            bookmarks.fromJson("""{"recipe":${recipe("r2", "Soup")}}""")!!,
        )
        // BookmarkMapper turns the whole response into one collection, which store receives as its
        // single vararg.
        store(BookmarkMapper(RecipeDtoMapper()).map(response))

        // findBookmarkCollection reads the stored bookmark collection from the emitted Realm, and
        // CollectionDbMapper2 maps it back to a CollectionRecipe.
        val stored = realm.realmFlowable().map { r ->
            CollectionDbMapper2(RecipeDbMapper()).map(CollectionRepository2.findBookmarkCollection(r))
        }.blockingFirst()

        // The id and list type come from the mapper, since the response carries neither.
        assertEquals("bookmarks", stored.id)
        assertEquals(CollectionListType.BOOKMARK, stored.listType)
        assertEquals(listOf("r1"), stored.map { it.recipeId })
        assertEquals("Lemon Pasta", stored[0].recipeTitle)
        assertEquals("https://img/r1.jpg", stored[0].imageUrl)
        assertEquals("PT30M", stored[0].totalTime)

        val check = CheckRecipeBookmarkUseCase(realm)
        assertEquals(true, check.isBookmarked("r1").blockingGet())
        // false because r2's bookmark was dropped in mapping and never stored.
        assertEquals(false, check.isBookmarked("r2").blockingGet())
    }

    @Test
    fun withoutStoredBookmarksNoRecipeIsBookmarked() {
        store(CollectionRecipe("c", CollectionListType.CUSTOM, "Mine", "", null, false, java.util.Date(0)).apply {
            add(RecipeDtoMapper().map(moshi.adapter(RecipeDto::class.java).fromJson(recipe("r1", "Stew"))!!))
        })
        // r1 is stored, but only in a custom collection, and that does not count as a bookmark.
        assertEquals(false, CheckRecipeBookmarkUseCase(realm).isBookmarked("r1").blockingGet())
    }

    @Test
    fun aServerCollectionKeepsOnlyCompleteChaptersAndRecipesInOrder() {
        // Mains holds a, x (no assets) and b; the second chapter has no title; Sides holds d.
        val dto = moshi.adapter(CollectionDto::class.java).fromJson(
            """{"id":"c1","title":"Weekday","listType":"CUSTOMLIST","author":"me","chapters":[
              {"title":"Mains","recipes":[${recipe("a", "Stew")},{"id":"x","title":"No assets"},${recipe("b", "Curry")}]},
              {"recipes":[${recipe("c", "Without chapter title")}]},
              {"title":"Sides","recipes":[${recipe("d", "Salad")}]}]}"""
        )!!
        val collection = CollectionMapper2(RecipeDtoMapper()).map(dto)
        assertEquals(CollectionListType.CUSTOM, collection.listType)
        // x is dropped for its missing assets, and c goes with its untitled chapter; the rest keep
        // their chapter order.
        assertEquals(listOf("a", "b", "d"), collection.map { it.recipeId })
        assertEquals(CollectionListType.MANAGED, CollectionMapper2(RecipeDtoMapper()).map(dto.copy(listType = "MANAGEDLIST")).listType)
        // A list type the mapper does not know, here "OTHER", becomes UNKNOWN instead of failing.
        assertEquals(CollectionListType.UNKNOWN, CollectionMapper2(RecipeDtoMapper()).map(dto.copy(listType = "OTHER")).listType)
    }

    @Test
    fun searchMatchesTitlesCaseInsensitivelyWithinTheListTypeOnly() {
        val mapper = CollectionMapper2(RecipeDtoMapper())
        val adapter = moshi.adapter(CollectionDto::class.java)
        store(
            mapper.map(adapter.fromJson("""{"id":"b","listType":"BOOKMARKLIST","chapters":[{"title":"t","recipes":[${recipe("1", "Lemon Pasta")},${recipe("2", "Soup")}]}]}""")!!),
            mapper.map(adapter.fromJson("""{"id":"c","listType":"CUSTOMLIST","chapters":[{"title":"t","recipes":[${recipe("3", "Pasta bake")}]}]}""")!!),
        )
        // The query's spaces and mixed case still match "Lemon Pasta". "Pasta bake" matches too,
        // but it sits in a custom list and is left out.
        val found = realm.searchRecipes("  pASTA ", CollectionListType.BOOKMARK, RecipeDbMapper()).blockingFirst()
        assertEquals(listOf("1"), found.map { it.recipeId })
        // A blank query returns every recipe of the list type, in stored order.
        assertEquals(listOf("1", "2"), realm.searchRecipes(" ", CollectionListType.BOOKMARK, RecipeDbMapper()).blockingFirst().map { it.recipeId })
    }

    @Test
    fun pagingLoadsTheRemainingPagesInOrder() {
        fun page(n: Int) = MyRecipeResponseDto(null, null, null, PageDto(n, 3, 30))
        val requested = mutableListOf<Int>()
        // Starting from the response for page 0, page asks for pages 1 and 2 and no more, then
        // emits all three responses in page order.
        val pages = Single.just<PagingResponse>(page(0))
            .page { n -> requested += n; Single.just(page(n)) }
            .blockingGet()
        assertEquals(listOf(1, 2), requested)
        assertEquals(listOf(0, 1, 2), pages.map { it.page!!.page })
    }

    @Test
    fun theRecentlyViewedCollectionIsFoundByItsListTypeAndKeepsItsOfflineFlag() {
        // Two collections are stored, so the lookup has to pick the recently viewed one out of
        // them.
        store(
            CollectionRecipe("c", CollectionListType.CUSTOM, "Mine", "", null, false, java.util.Date(0)),
            CollectionRecipe("recently viewed", CollectionListType.RECENTLY_VIEWED, "", "", "", true, java.util.Date(0)),
        )
        val found = realm.realmFlowable().map { r -> CollectionDbMapper2(RecipeDbMapper()).map(CollectionRepository3.findRecentlyViewed(r)) }.blockingFirst()
        assertEquals("recently viewed", found.id)
        // The offline flag set when storing survives the round trip through Realm.
        assertEquals(true, found.offlineAvailable)
    }

    @Test
    fun collectionsSortByTitleIgnoringCase() {
        fun titled(t: String) = CollectionRecipe(t, CollectionListType.CUSTOM, t, "", null, false, java.util.Date(0))
        // The input order pasta, Apple, banana comes back sorted by title.
        val sorted = listOf(titled("pasta"), titled("Apple"), titled("banana")).sortedWith(CollectionRecipeTitleComparator())
        assertEquals(listOf("Apple", "banana", "pasta"), sorted.map { it.title })
    }
}
