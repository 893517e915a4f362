package com.evromex.android.shoppinglist.presentation.sync

import a_plugin.EnvironmentStateStore
import a_plugin.RealmProvider
import a_plugin.Recipe
import a_plugin.ShoppingListLocalDataSource
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.startWorkManager
import com.evromex.android.storeSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.net.URL

/** The shopping list's sync, run by WorkManager: the stand-in server's list is stored, the changes made here reach it. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListSyncWorkerTest {

    private val server = StandInServer().start()
    private val workManager = startWorkManager()

    @Before
    fun setUp() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // The app's Realm outlives a test: an earlier test's unsynced recipe would go to the server with this sync.
        GlobalContext.get().get<RealmProvider>().realm().map { it.executeTransaction { r -> r.deleteAll() } }.blockingGet()
        storeSession()
    }

    @After
    fun tearDown() {
        workManager.cancelAllWork().result.get()
        server.stop()
    }

    private fun sync(): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(ShoppingListSyncWorker::class.java).build()
        workManager.enqueue(request)
        var state: WorkInfo.State? = null
        idleUntil { workManager.getWorkInfoById(request.id).get()?.state.also { state = it }?.isFinished == true }
        return state!!
    }

    // The server's recipe and item are stored; an item checked off and one added here are on the server after the next sync.
    @Test
    fun theServersListIsStoredAndAnItemCheckedOffAndOneAddedReachTheServer() {
        server.put("/pantry/shopping-list", """{"recipes":[{"id":"r-1","ulid":"u-1","title":"Soup","recipeIngredientGroups":""" +
            """[{"id":"i-1","ingredientNotation":"Leek","shoppingCategory_ref":"veg","isOwned":false}]}],""" +
            """"additionalItems":[{"id":"a-1","name":"Bread","isOwned":false}]}""")
        val store = GlobalContext.get().get<ShoppingListLocalDataSource>()

        assertEquals(WorkInfo.State.SUCCEEDED, sync())
        val stored = store.loadShoppingList().blockingGet()
        assertEquals(listOf("Soup" to listOf("Leek")), stored.recipes.map { it.recipeTitle to it.recipeIngredientGroups.map { g -> g.ingredientNotation } })
        assertEquals(listOf("Bread"), stored.additionalItems.map { it.name })

        store.setAdditionalItemOwned(stored.additionalItems.single().localId, true, 1L).blockingAwait()
        store.addAdditionalItem("Milk").blockingAwait()
        assertEquals(WorkInfo.State.SUCCEEDED, sync())
        val onServer = URL(server.baseUrl + "/pantry/shopping-list").readText()
        assertEquals(true, onServer.contains(""""name":"Bread","isOwned":true""") && onServer.contains(""""name":"Milk""""))
        assertEquals(listOf("Bread" to true, "Milk" to false), store.loadShoppingList().blockingGet().additionalItems.map { it.name to it.isOwned })
    }

    // A recipe added from a created (customer) recipe is still one once the server's list, which names it by id, is stored.
    @Test
    fun aRecipeAddedFromACreatedRecipeKeepsItsFlagWhenTheServersListIsStored() {
        val store = GlobalContext.get().get<ShoppingListLocalDataSource>()
        store.addRecipe(Recipe("c-1", recipeTitle = "My soup", imageUrl = null, recipeIngredientGroups = emptyList(), isCustomerRecipe = true)).blockingAwait()

        assertEquals(WorkInfo.State.SUCCEEDED, sync())
        val stored = store.loadShoppingList().blockingGet().recipes.single()
        assertEquals(true, stored.id.isNotEmpty() && URL(server.baseUrl + "/pantry/shopping-list").readText().contains(stored.id))
        assertEquals("c-1" to true, stored.recipeId to stored.isCustomerRecipe)
    }
}
