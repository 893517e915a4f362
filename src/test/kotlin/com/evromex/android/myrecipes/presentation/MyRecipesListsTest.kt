/*
 * Shows each of my recipes' list fragments (collections, created recipes, cooking history) in
 * TabScreensTest.TabHost and checks the rows and the intents that taps send. Each instance starts
 * its own server and WorkManager; setUp points EnvironmentStateStore at the server and stores a
 * session, and tearDown cancels work, closes the host and stops the server. The collections and
 * created recipes lists show what a sync worker stored, so their tests run the worker to its end
 * before calling show; the cooking history gets no worker run first. show adds one fragment and
 * waits for an exact number of children.
 */
package com.evromex.android.myrecipes.presentation

import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import com.evromex.android.customerrecipes.presentation.sync.CustomerRecipesSyncWorker
import com.evromex.android.idleUntil
import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment
import com.evromex.android.myrecipes.presentation.collection.cookinghistory.CookingHistoryFragment
import com.evromex.android.myrecipes.presentation.sync.MyRecipesSyncWorker
import com.evromex.android.myrecipes.presentation.collection.customerrecipes.CustomerRecipesFragment
import com.evromex.android.presentation.home.TabScreensTest
import com.evromex.android.put
import com.evromex.android.startThroughManifest
import com.evromex.android.startWorkManager
import com.evromex.android.storeSession
import com.evromex.android.tap
import com.garrorio.evromex.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** My recipes' lists (HomeActivity's tab screens, its code hidden), each shown in an empty host activity. */
@RunWith(RobolectricTestRunner::class)
class MyRecipesListsTest {

    private val server = StandInServer().start()
    private val workManager = startWorkManager()
    /**
     * A single controller per test, so each test calls show at most once.
     */
    private val host = Robolectric.buildActivity(TabScreensTest.TabHost::class.java)

    @Before
    fun setUp() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
    }

    @After
    fun tearDown() {
        workManager.cancelAllWork().result.get()
        host.close()
        server.stop()
    }

    /** The created recipes list, after the created recipes sync stored the server's. */
    private fun createdRecipes(): RecyclerView {
        // cr-2 has the later created time, so it is the newest of the two.
        server.put("/customer-recipes/recipes", """[{"recipeId":"cr-1","createdAt":"2026-01-02T10:00:00Z","recipeContent":{"name":"Soup"},""" +
            """"workStatus":"PUBLIC"},{"recipeId":"cr-2","createdAt":"2026-03-02T10:00:00Z","recipeContent":{"name":"Stew"},"workStatus":"PUBLIC"}]""")
        val sync = OneTimeWorkRequest.Builder(CustomerRecipesSyncWorker::class.java).build()
        workManager.enqueue(sync)
        // Waits for the worker to finish so the recipes are stored before the list is shown.
        idleUntil { workManager.getWorkInfoById(sync.id).get()?.state?.isFinished == true }
        // Two rows, one for each created recipe.
        return show(CustomerRecipesFragment(), 2)
    }

    /** The collections list, after the my recipes sync stored the server's saved collections; a collection opens its recipes. */
    @Test
    fun theCollectionsListShowsTheServersCollectionsAndOpensOne() {
        // Only m-2 has a chapter, holding recipe r-7.
        server.put("/organize/managed-lists", """{"managedlists":[{"id":"m-1","title":"Pasta","listType":"MANAGEDLIST","chapters":[]},""" +
            """{"id":"m-2","title":"Soups","listType":"MANAGEDLIST","chapters":[{"title":"Leek","recipes":[{"id":"r-7","title":"Leek soup","assets":{"images":{}}}]}]}],""" +
            """"page":{"page":0,"totalPages":1}}""")
        val sync = OneTimeWorkRequest.Builder(MyRecipesSyncWorker::class.java).build()
        workManager.enqueue(sync)
        idleUntil { workManager.getWorkInfoById(sync.id).get()?.state?.isFinished == true }
        // Three children: one extra child at index 0, then one row per collection, so titles are
        // read from index 1.
        val list = show(CollectionListFragment(), 3)
        val titles = (1 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.recipeListTitle).text.toString() }
        // Sorted because only which collections are shown is checked, not their order.
        assertEquals(listOf("Pasta", "Soups"), titles.sorted())
        // Adds 1 to turn an index in titles back into a child position.
        list.getChildAt(1 + titles.indexOf("Soups")).tap()
        idleUntil { shadowOf(host.get()).peekNextStartedActivity() != null }
        val opened = shadowOf(host.get()).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_COLLECTION", opened.action)
        assertEquals("m-2", opened.extras!!.getParcelable<DetailId>("action data")!!.id)
        // The captured intent is started through the manifest to open the collection screen it
        // names.
        val collection = startThroughManifest(opened)
        val recipes = collection.requireViewById<RecyclerView>(R.id.recyclerViewCollection)
        // Two children: one extra child, then Leek soup at index 1.
        idleUntil { recipes.childCount == 2 }
        assertEquals("Leek soup", recipes.getChildAt(1).requireViewById<TextView>(R.id.recipeTitle).text)
        recipes.getChildAt(1).tap()
        idleUntil { shadowOf(collection).peekNextStartedActivity() != null }
        val detail = shadowOf(collection).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", detail.action)
        assertEquals("r-7", detail.extras!!.getParcelable<DetailId>("action data")!!.id)
    }

    private fun show(fragment: Fragment, count: Int): RecyclerView {
        // setup() runs the host's lifecycle before commitNow adds the fragment over the content
        // view.
        host.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = host.get().requireViewById<RecyclerView>(R.id.recyclerViewCollection)
        // Waits until the count is exactly reached, so too many rows keep it waiting just as too
        // few do.
        idleUntil { list.childCount == count }
        return list
    }

    @Test
    fun theCreatedRecipesListShowsTheServersCreatedRecipes() {
        val list = createdRecipes()
        // Stew, created later, is shown above Soup: newest first.
        assertEquals(listOf("Stew", "Soup"), (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.title).text })
    }

    @Test
    fun aCreatedRecipeOpensFromTheList() {
        // Child 1 is Soup (cr-1), given the newest-first order.
        createdRecipes().getChildAt(1).tap()
        idleUntil { shadowOf(host.get()).peekNextStartedActivity() != null }
        val opened = shadowOf(host.get()).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL", opened.action)
        // A created recipe opens with CustomerRecipeDetailInfo rather than DetailId, carrying its
        // recipeId.
        assertEquals("cr-1", opened.extras!!.getParcelable<CustomerRecipeDetailInfo>("action data")!!.recipeId)
    }

    @Test
    fun theAddButtonOpensTheRecipeCreation() {
        createdRecipes()
        host.get().requireViewById<View>(R.id.addCustomerRecipesButton).tap()
        idleUntil { shadowOf(host.get()).peekNextStartedActivity() != null }
        assertEquals("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE", shadowOf(host.get()).nextStartedActivity?.action)
    }

    @Test
    fun theCookingHistoryShowsTheServersCookedRecipes() {
        // No worker runs first: the rows come from this response, read when the fragment is shown.
        server.put("/organize/cooking-history", """{"entries":[{"recipe":{"id":"r-1","title":"Risotto","type":"KCP"}},""" +
            """{"recipe":{"id":"cr-1","title":"Soup","type":"CUSTOMER"}}]}""")
        val list = show(CookingHistoryFragment(), 2)
        // Rows keep the server's order, and recipes of both types are listed.
        assertEquals(listOf("Risotto", "Soup"), (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.recipeTitle).text })
    }
}
