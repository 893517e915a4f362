/*
 * Runs each sync worker through WorkManager against a StandInServer and checks what it leaves in
 * Realm. Each instance starts its own server and WorkManager; setUp points EnvironmentStateStore
 * at the server and stores a session, as the workers need both before they send requests. run
 * enqueues one worker, waits for it to finish and returns its final state, so each test asserts
 * SUCCEEDED and then reads the stored rows.
 */
package com.evromex.android.myrecipes.presentation.sync

import a_plugin.DownloadedRecipeIdsUseCase
import a_plugin.EnvironmentStateStore
import a_plugin.MarkCollectionForOfflineAvailabilityUseCase
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.evromex.android.customerrecipes.data.datasource.CustomerRecipeDb
import com.evromex.android.customerrecipes.presentation.sync.CustomerRecipesSyncWorker
import com.evromex.android.idleUntil
import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.RecipeDb
import com.evromex.android.put
import com.evromex.android.startWorkManager
import com.evromex.android.storeSession
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The my recipes, their recipes' download and the created recipes sync workers, run by WorkManager, store what the stand-in server gives. */
@RunWith(RobolectricTestRunner::class)
class MyRecipesSyncWorkersTest {

    private val server = StandInServer().start()
    private val workManager = startWorkManager()
    /**
     * A getter, so each access opens an instance from the Koin RealmConfiguration and reads what
     * the worker wrote.
     */
    private val realm get() = Realm.getInstance(GlobalContext.get().get<RealmConfiguration>())

    @Before
    fun setUp() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
    }

    @After
    fun tearDown() {
        workManager.cancelAllWork().result.get()
        server.stop()
    }

    private fun run(worker: Class<out ListenableWorker>): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(worker).build()
        workManager.enqueue(request)
        var state: WorkInfo.State? = null
        // The state is saved on each check, so when the wait ends it holds the finished state that
        // ended it.
        idleUntil { workManager.getWorkInfoById(request.id).get()?.state.also { state = it }?.isFinished == true }
        // Not null here, because the wait only ends once a finished state was read.
        return state!!
    }

    // The server's saved collections take the stored ones' place, with their recipes.
    @Test
    fun myRecipesSyncStoresTheServersSavedCollections() {
        // m-0 is not on the server, so it must be gone after the sync.
        realm.executeTransaction { it.insertOrUpdate(CollectionDb(id = "m-0", listType = "MANAGED", title = "Gone")) }
        server.put("/organize/managed-lists", """{"managedlists":[{"id":"m-1","title":"Pasta","listType":"MANAGEDLIST",""" +
            """"chapters":[{"title":"Main","recipes":[{"id":"r-1","title":"Carbonara","assets":{}}]}]}],"page":{"page":0,"totalPages":1}}""")

        assertEquals(WorkInfo.State.SUCCEEDED, run(MyRecipesSyncWorker::class.java))
        // The server's MANAGEDLIST entries are stored with the list type "MANAGED".
        val stored = realm.where(CollectionDb::class.java).equalTo("listType", "MANAGED").findAll()
        // Only Pasta with its Carbonara remains: the stored list is replaced, not merged.
        assertEquals(listOf("Pasta" to listOf("Carbonara")), stored.map { it.title to it.recipeList.map { r -> r.title } })
    }

    // The server's created recipes are stored; a stored one the server no longer lists is deleted.
    @Test
    fun customerRecipesSyncStoresTheServersCreatedRecipes() {
        // cr-0 is not listed by the server, so the sync must delete it.
        realm.executeTransaction { it.insertOrUpdate(CustomerRecipeDb(id = "cr-0", title = "Gone")) }
        server.put("/customer-recipes/recipes", """[{"recipeId":"cr-1","createdAt":"2026-01-02T10:00:00Z",""" +
            """"recipeContent":{"name":"Soup"},"workStatus":"PUBLIC"}]""")

        assertEquals(WorkInfo.State.SUCCEEDED, run(CustomerRecipesSyncWorker::class.java))
        val stored = realm.where(CustomerRecipeDb::class.java).findAll()
        // Id, name and work status are taken from recipeId, recipeContent.name and workStatus.
        assertEquals(listOf(Triple("cr-1", "Soup", "PUBLIC")), stored.map { Triple(it.id, it.title, it.workStatus) })
    }

    // A collection marked for offline use has its recipes downloaded from the server and stored, so they are found
    // offline; a collection not marked has not.
    @Test
    fun myFavoriteCollectionsSyncDownloadsTheOfflineCollectionsRecipes() {
        realm.executeTransaction { r ->
            listOf("b" to "BOOKMARK", "v" to "RECENTLY_VIEWED", "m-1" to "MANAGED", "m-2" to "MANAGED").forEachIndexed { i, (id, type) ->
                r.insertOrUpdate(CollectionDb(id = id, listType = type, recipeList = RealmList(RecipeDb("r-$i", "Recipe $i"))))
            }
        }
        (0..3).forEach { server.put("/recipes/r-$it", """{"id":"r-$it","title":"Recipe $it","times":[{"type":"activeTime","quantity":{},"comment":""},""" +
            """{"type":"totalTime","quantity":{},"comment":""}],"servingSize":{"quantity":{},"unitNotation":"","comment":""},"recipeUtensils":[],"difficulty":"easy","nutritionGroups":[],"recipeIngredientGroups":[],""" +
            """"recipeStepGroups":[],"descriptiveAssets":[],"thermomixVersions":[],"tags":[],"categories":[]}""") }
        // Only m-1 is marked for offline use.
        MarkCollectionForOfflineAvailabilityUseCase(GlobalContext.get().get())("m-1", true).blockingAwait()

        assertEquals(WorkInfo.State.SUCCEEDED, run(MyRecipesDownloadSyncWorker::class.java))
        // Only r-2, m-1's recipe, is downloaded; the bookmark, recently viewed and unmarked m-2
        // recipes are not.
        assertEquals(listOf("r-2"), DownloadedRecipeIdsUseCase(GlobalContext.get().get())().blockingFirst())
    }
}
