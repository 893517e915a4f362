/*
 * Shows MyRecipesFragment inside TabScreensTest.TabHost and checks the lists it shows after sync
 * workers stored the server's data in Realm. Each test instance starts its own server and
 * WorkManager as fields; setUp removes stored collections, points EnvironmentStateStore at the
 * server and stores a session. Tests follow one order: put server responses, run workers through
 * sync, call show, then read the shown texts. tearDown destroys the host and runs frames before
 * cancelling work and stopping the server, and tests whose spinner animates pause the
 * Choreographer and unpause it in finally.
 */
package com.evromex.android.myrecipes.presentation

import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.described
import com.evromex.android.semanticsNodes
import com.evromex.android.tap
import com.evromex.android.tapWindow
import com.evromex.android.texts
import com.evromex.android.windows
import com.evromex.android.customerrecipes.presentation.sync.CustomerRecipesSyncWorker
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.presentation.sync.MyRecipesSyncWorker
import com.evromex.android.presentation.home.TabScreensTest
import com.evromex.android.put
import com.evromex.android.runFrames
import com.evromex.android.startThroughManifest
import com.evromex.android.startWorkManager
import com.evromex.android.storeSession
import com.garrorio.evromex.R
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServer

/** The my recipes tab (HomeActivity's, its code hidden) in an empty host activity: the server's lists, one opened. */
@RunWith(RobolectricTestRunner::class)
class MyRecipesFragmentTest {

    /**
     * JUnit creates a new instance for each test, so each test has its own server and WorkManager.
     */
    private val server = StandInServer().start()
    private val workManager = startWorkManager()
    /**
     * A var so the bookmark test can build a fresh host for its second pass after destroying the
     * first.
     */
    private var controller = Robolectric.buildActivity(TabScreensTest.TabHost::class.java)

    @Before
    fun setUp() {
        // An earlier class's collections (its bookmarks first) would be the tab's.
        Realm.getInstance(GlobalContext.get().get<RealmConfiguration>()).executeTransaction { it.where(CollectionDb::class.java).findAll().deleteAllFromRealm() }
        // The server config has to be set before any worker or screen sends a request.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
    }

    @After
    fun tearDown() {
        // The host is destroyed and its last frames are run before the server stops, so no screen
        // work is left running when the next test starts.
        controller.pause().stop().destroy()
        runFrames(2)
        // Blocks until the cancellation has been applied, so no worker from this test runs into
        // the next.
        workManager.cancelAllWork().result.get()
        server.stop()
    }

    /**
     * All collections are written in one transaction.
     */
    private fun store(vararg collections: CollectionDb) =
        Realm.getInstance(GlobalContext.get().get<RealmConfiguration>()).executeTransaction { realm -> collections.forEach { realm.insertOrUpdate(it) } }

    /**
     * commitNow adds the fragment at once, so its views exist when show returns.
     */
    private fun show() = controller.setup().get().also {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, MyRecipesFragment()).commitNow()
    }

    private fun sync(worker: Class<out ListenableWorker>) {
        val request = OneTimeWorkRequest.Builder(worker).build()
        workManager.enqueue(request)
        // isFinished is true for succeeded, failed and cancelled work, so sync waits for any
        // ending and does not check that the work succeeded.
        idleUntil { workManager.getWorkInfoById(request.id).get()?.state?.isFinished == true }
    }

    @Test
    fun theTabShowsTheServersListsAndOpensTheSavedCollections() {
        // The bookmark collection is stored directly, so the tab has a bookmark row without
        // syncing one.
        store(CollectionDb(id = "b", listType = "BOOKMARK", title = "Bookmarks"))
        server.put("/organize/managed-lists", """{"managedlists":[{"id":"m-1","title":"Pasta","listType":"MANAGEDLIST","chapters":[]},""" +
            """{"id":"m-2","title":"Soups","listType":"MANAGEDLIST","chapters":[]}],"page":{"page":0,"totalPages":1}}""")
        server.put("/customer-recipes/recipes", """[{"recipeId":"cr-1","createdAt":"2026-01-02T10:00:00Z","recipeContent":{"name":"Soup"},"workStatus":"PUBLIC"}]""")
        server.put("/organize/cooking-history", """{"entries":[{"recipe":{"id":"r-1","title":"Risotto"}},{"recipe":{"id":"r-2","title":"Stew"}},""" +
            """{"recipe":{"id":"r-3","title":"Pie"}}]}""")
        // Both workers finish before show, so the tab reads the stored data on its first load.
        sync(MyRecipesSyncWorker::class.java)
        sync(CustomerRecipesSyncWorker::class.java)
        val host = show()

        val shown = awaitText(host, "Saved collections")
        // "3 recipes" counts the three cooking-history entries, "1 recipe" the one created recipe
        // and "2 collections" the two managed lists.
        assertTrue(shown.toString(), shown.containsAll(listOf("Bookmarks", "Cooking history", "3 recipes", "Created recipes", "1 recipe", "2 collections")))
        click(host, "Saved collections")
        idleUntil(frame) { shadowOf(host).peekNextStartedActivity() != null }
        val opened = shadowOf(host).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_COLLECTION", opened.action)
        // The saved collections row opens the collection screen with the id "COLLECTION_LIST"
        // rather than a stored collection's id.
        assertEquals("COLLECTION_LIST", opened.extras!!.getParcelable<DetailId>("action data")!!.id)
        val collections = startThroughManifest(opened).requireViewById<RecyclerView>(R.id.recyclerViewCollection)
        // Three children for the two managed lists, since this screen shows one extra child ahead
        // of the rows.
        idleUntil { collections.childCount == 3 }
        assertEquals(3, collections.childCount)
    }

    // With no bookmark collection stored (the server's bookmarks unreadable to a sync), loading ends and the tab shows
    // its other lists. Frames come as the clock moves, as a spinner that never ends animates without end.
    @Test
    fun withNoBookmarksStoredTheTabShowsItsOtherLists() = try {
        ShadowChoreographer.setPaused(true)
        // A body that is not JSON makes any sync of the bookmarks fail to read them, so none are
        // stored.
        server.put("/organize/bookmarks", "unreadable")
        val host = show()
        assertFalse(awaitText(host, "Saved collections").contains("Bookmarks"))
        // The view model's loading flag must end as false even though no bookmark collection
        // exists.
        assertFalse((host.supportFragmentManager.fragments.single() as MyRecipesFragment).viewModel.uiStateFlow.value.isLoading)
    } finally {
        ShadowChoreographer.setPaused(false)
    }

    // The created collections come newest first; the sort sheet's "A to Z" orders them by title.
    @Test
    fun theSortSheetOrdersTheCreatedCollections() {
        // created is in epoch milliseconds, so Zucchini (2000) is newer than Apples (1000).
        store(CollectionDb(id = "b", listType = "BOOKMARK", title = "Bookmarks"), CollectionDb(id = "c-1", listType = "CUSTOM", title = "Apples", created = Date(1000)),
            CollectionDb(id = "c-2", listType = "CUSTOM", title = "Zucchini", created = Date(2000)))
        val host = show()
        awaitText(host, "Apples")
        // The default order puts the newer Zucchini before Apples.
        assertTrue(texts(host).let { it.indexOf("Zucchini") < it.indexOf("Apples") })

        // The sort control is found by its "Sort my lists" description among every window's
        // semantics nodes.
        semanticsNodes(*windows(host)).described("Sort my lists").click()
        // The sheet opens in its own window, so tapWindow is searched until its radio button has
        // been inflated.
        idleUntil(frame) { tapWindow().findViewById<android.view.View>(R.id.alphanumericRadioButton) != null }
        tapWindow().requireViewById<android.view.View>(R.id.alphanumericRadioButton).tap()
        tapWindow().requireViewById<android.view.View>(R.id.actionSheetSaveButton).tap()
        // Apples must be present (index at least 0) and come before Zucchini.
        idleUntil(frame) { texts(host).let { it.indexOf("Apples") in 0 until it.indexOf("Zucchini") } }
        assertTrue(texts(host).toString(), texts(host).let { it.indexOf("Apples") in 0 until it.indexOf("Zucchini") })
    }

    // After the app's sync the tab shows the server's bookmark and its custom lists, newest first, and its loading
    // ends; with no bookmark at all as well. Frames come as the clock moves: a spinner that never ends animates without end.
    @Test
    fun afterTheSyncTheTabShowsTheServersBookmarkAndCustomLists() = try {
        ShadowChoreographer.setPaused(true)
        // Bento lunches has the later created time, so newest first puts it above Harvest suppers.
        server.put("/organize/custom-lists", """[{"id":"c-1","title":"Harvest suppers","listType":"CUSTOMLIST","created":"2026-10-01T10:00:00Z","chapters":[]},""" +
            """{"id":"c-2","title":"Bento lunches","listType":"CUSTOMLIST","created":"2026-11-01T10:00:00Z","chapters":[]}]""")
        val bookmark = """{"created":"2026-09-01T10:00:00Z","recipe":{"id":"r-1","title":"Baked quince with honey","assets":{}}}"""
        // Two passes: one bookmark must give "1 recipe", an empty array "0 recipes".
        for ((bookmarks, count) in listOf("[$bookmark]" to "1 recipe", "[]" to "0 recipes")) {
            // The first host is destroyed and replaced before the second pass so the tab loads
            // again from the newly synced data.
            if (bookmarks == "[]") {
                controller.pause().stop().destroy()
                runFrames(2)
                controller = Robolectric.buildActivity(TabScreensTest.TabHost::class.java)
            }
            server.put("/organize/bookmarks", bookmarks)
            sync(MyRecipesSyncWorker::class.java)
            val host = show()

            val shown = awaitText(host, "Harvest suppers")
            // The label right after "Bookmarks" is its recipe count.
            assertEquals(shown.toString(), listOf("Bookmarks", count), shown.subList(shown.indexOf("Bookmarks"), shown.indexOf("Bookmarks") + 2))
            assertTrue(shown.toString(), shown.indexOf("Bento lunches") in 0 until shown.indexOf("Harvest suppers"))
            // Loading must end on both passes, including the one with no bookmark.
            assertFalse((host.supportFragmentManager.fragments.single() as MyRecipesFragment).viewModel.uiStateFlow.value.isLoading)
        }
    } finally {
        ShadowChoreographer.setPaused(false)
    }
}
