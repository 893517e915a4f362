/*
 * Drives the collection manager, my-recipe search, collection import and collection screens under
 * Robolectric, each opened by the implicit intent the app sends, and checks what ends up in Realm,
 * on a StandInServer and on screen. setUp makes RxJava's io work run at once on the calling thread
 * and empties Realm, so every test starts with no collections; tearDown undoes the scheduler
 * change. The helpers share the Koin RealmProvider and the main Looper: after each tap or typed
 * text the main looper is idled so the posted work and saves finish before the asserts. Tests that
 * need a server point EnvironmentStateStore at it before the screen starts and stop it in finally.
 */
package com.evromex.android.myrecipes.presentation

import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import a_plugin.RealmProvider
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.evromex.android.foundation.presentation.apprating.AppRatingFragment
import com.evromex.android.foundation.presentation.detailinfo.CollectionImportDetailInfo
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.click
import com.evromex.android.runFrames
import org.robolectric.shadows.ShadowChoreographer
import java.net.URL
import com.evromex.android.replaceText
import com.evromex.android.semanticsNodes
import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.RecipeDb
import com.evromex.android.startThroughManifest
import com.evromex.android.put
import com.evromex.android.tap
import com.google.android.material.appbar.MaterialToolbar
import android.net.Uri
import kotlinx.coroutines.runBlocking
import standin.StandInServer
import io.realm.RealmList
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerActivity
import com.evromex.android.myrecipes.presentation.collection.CollectionActivity
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerDetailInfo
import com.evromex.android.myrecipes.presentation.search.MyRecipeSearchActivity
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The collection screens, each started by the implicit intent the app sends. */
@RunWith(RobolectricTestRunner::class)
class CollectionScreensTest {

    /**
     * A getter, not a stored value, so each access reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Resolved from Koin on every access rather than once, so it is always the provider of the
     * context currently started.
     */
    private val realm get() = GlobalContext.get().get<RealmProvider>()

    @Before
    fun setUp() {
        // Trampoline runs io-scheduled work on the current thread as soon as it is subscribed, so
        // blockingGet calls and the saves a tap starts have finished before the next line; without
        // it, the asserts would race a background thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // deleteAll inside one transaction clears every Realm table, so collections and recipes
        // from an earlier test cannot turn up in stored() or in search results; blockingGet waits
        // for the write.
        realm.realm().map { r -> r.executeTransaction { it.deleteAll() } }.blockingGet()
    }

    @After
    fun tearDown() {
        // Restores the default schedulers so the trampoline does not leak into other test classes
        // in the same process.
        RxJavaPlugins.reset()
    }

    /** Starts the activity the manifest gives the action, as the app's `Intent(action).setPackage(...)` does. */
    private fun start(action: String, data: Parcelable? = null): Activity {
        // setPackage keeps resolution inside this app, so only this app's manifest can answer the
        // action.
        val intent = Intent(action).setPackage(app.packageName)
        // The parcelable goes under the "action data" key the screens read; with no data the
        // intent has no extras, which the creation test uses to open the manager for a new
        // collection.
        data?.let { intent.putExtras(Bundle().apply { putParcelable("action data", it) }) }
        return startThroughManifest(intent)
    }

    /** The screen's title field, once it is shown. */
    private fun Activity.titleField() = semanticsNodes(window.decorView).singleOrNull { SemanticsActions.SetText in it.config }

    /** Types [text] into the screen's title field, as the keyboard does. */
    private fun Activity.type(text: String) {
        // The Compose field may not exist yet when the activity has just started; the wait ends
        // only when exactly one node accepts SetText, because singleOrNull gives null for none and
        // for several.
        idleUntil(frame) { titleField() != null }
        // replaceText sets the whole text, so whatever the field held before (such as a stored
        // title) is gone.
        titleField()!!.replaceText(text)
        // Idling lets the text change reach the screen's state and redraw before the caller checks
        // the save button or recreates.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads collections of every list type, bookmarks included, so callers filter or use single()
     * as they need.
     */
    private fun stored(): List<CollectionDb> =
        realm.realm().map { r -> r.where(CollectionDb::class.java).findAll().toList() }.blockingGet()

    // A collection created under the title typed in its field is stored and shows the success message, and the rating prompt when its count is due.
    @Test
    fun creatingACollectionStoresItUnderTheTypedTitle() {
        // With the counter at "2", the positive event from this creation makes the rating prompt
        // due, as the final assert checks; the recipes test sets "0" and expects no prompt.
        GlobalContext.get().get<KeyValueRepository>().setValue("POSITIVE_EVENTS_COUNT_KEY", "2").blockingAwait()
        // No detail info is passed, so the manager opens to create a new collection rather than
        // rename one.
        val screen = start("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER") as CollectionManagerActivity
        val save = screen.requireViewById<View>(R.id.saveCollectionButton)
        // A blank title cannot be saved.
        screen.type("  ")
        // The rule is checked through the button's enabled state, so no save is attempted for a
        // whitespace-only title.
        assertEquals(false, save.isEnabled)

        screen.type("Weeknight dinners")
        // The tap starts the save; the idle that follows runs the finish and the toast that were
        // posted.
        save.tap()
        shadowOf(Looper.getMainLooper()).idle()

        // single() also fails if the save wrote a second row or none at all.
        val collection = stored().single()
        assertEquals("Weeknight dinners", collection.title)
        // A collection created here is given the "CUSTOM" list type.
        assertEquals("CUSTOM", collection.listType)
        assertTrue(screen.isFinishing)
        // The toast uses a custom view, so its text is read from toastText; the !! fail when no
        // toast or a toast without that view was shown.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText)!!
        assertEquals("Collection created", toast.text.toString())
        // The prompt is found as an AppRatingFragment under the "app rating fragment" tag in the
        // manager's own fragment manager.
        assertTrue(screen.supportFragmentManager.findFragmentByTag("app rating fragment") is AppRatingFragment)
    }

    @Test
    fun renamingACollectionShowsItsTitleAndStoresTheNewOne() {
        // CollectionDb takes id, list type and title in that order, so this seeds custom
        // collection c1 titled "Soups".
        realm.realm().map { r -> r.executeTransaction { it.insertOrUpdate(CollectionDb("c1", "CUSTOM", "Soups")) } }.blockingGet()
        // Built by hand rather than through start() so the Robolectric controller can later
        // recreate the activity.
        val intent = Intent("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER").setPackage(app.packageName)
            .putExtras(Bundle().apply { putParcelable("action data", CollectionManagerDetailInfo(collectionId = "c1")) })
        // setup() runs create, start and resume; the idle after it lets the stored title load.
        val controller = Robolectric.buildActivity(CollectionManagerActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The field shows the stored title.
        idleUntil(frame) { controller.get().titleField()?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "Soups" }
        // Checked once more after the wait, so a failure reports the actual text.
        assertEquals("Soups", controller.get().titleField()!!.config[SemanticsProperties.EditableText].text)

        controller.get().type("Winter soups")
        // Turned, the screen keeps the typed title.
        val screen = controller.recreate().get()
        // Idling after recreate lets the restored title reach the new screen before saving.
        shadowOf(Looper.getMainLooper()).idle()
        screen.requireViewById<View>(R.id.saveCollectionButton).tap()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one collection with the new title remains, so the rename updated c1 rather than
        // adding a collection.
        assertEquals(listOf("Winter soups"), stored().map { it.title })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun renamingACollectionTheDeviceDoesNotHoldShowsTheErrorAndStaysOpen() {
        // setUp emptied Realm, so no collection with id "gone" exists for the rename to update.
        val screen = start("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", CollectionManagerDetailInfo(collectionId = "gone")) as CollectionManagerActivity
        // The title is set through the presenter rather than typed, which gives the save a
        // non-blank title without waiting for the field.
        screen.getPresenter().updateTitle("New name")
        // Clearing earlier toasts ensures the toast read below is the one the failed save showed.
        ShadowToast.reset()
        screen.requireViewById<View>(R.id.saveCollectionButton).tap()
        shadowOf(Looper.getMainLooper()).idle()

        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText)!!
        // The error text is the app's default error title string rather than a message naming the
        // collection.
        assertEquals(app.getString(R.string.tmde_mobile_error_default_title), toast.text.toString())
        assertEquals(false, screen.isFinishing)
        // The failed rename writes nothing, not even a new collection under the typed title.
        assertEquals(emptyList<CollectionDb>(), stored())
    }

    @Test
    fun aCollectionCreatedWithRecipesHoldsThoseTheDeviceStores() {
        // Its positive event is the first: the rating prompt is not due.
        GlobalContext.get().get<KeyValueRepository>().setValue("POSITIVE_EVENTS_COUNT_KEY", "0").blockingAwait()
        // Recipes count as held by the device when some stored collection lists them; here r1 sits
        // in the bookmark collection.
        realm.realm().map { r ->
            r.executeTransaction { it.insertOrUpdate(CollectionDb("bookmarks", "BOOKMARK", recipeList = RealmList(RecipeDb("r1", "Lemon Pasta")))) }
        }.blockingGet()
        // A recipe the device does not hold is left out, and those after it still go in.
        val screen = start(
            "com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER",
            CollectionManagerDetailInfo(recipeIds = listOf("unknown", "r1"), title = "Shared pasta"),
        ) as CollectionManagerActivity
        // The title from the detail info is already in the presenter's title state when the screen
        // opens, so no typing is needed before saving.
        assertEquals("Shared pasta", screen.getPresenter().title.value)
        screen.requireViewById<View>(R.id.saveCollectionButton).tap()
        shadowOf(Looper.getMainLooper()).idle()

        // Filtering on "CUSTOM" skips the seeded bookmark collection, which stored() also returns.
        val created = stored().single { it.listType == "CUSTOM" }
        // From the ids ["unknown", "r1"], "unknown" is dropped and r1 is kept, so the list is
        // ["r1"].
        assertEquals(listOf("r1"), created.recipeList.map { it.id })
        // With the counter at "0" the prompt is not due, so no fragment has the rating tag.
        assertNull(screen.supportFragmentManager.findFragmentByTag("app rating fragment"))
    }

    @Test
    fun searchingMyRecipesShowsTheStoredRecipesWhoseTitleHoldsTheQuery() {
        realm.realm().map { r ->
            r.executeTransaction {
                // Beef Stew does not contain "pasta", so r2 must never be listed.
                it.insertOrUpdate(CollectionDb("bookmarks", "BOOKMARK", recipeList = RealmList(RecipeDb("r1", "Lemon Pasta"), RecipeDb("r2", "Beef Stew"))))
                // A recipe in two lists is found once.
                it.insertOrUpdate(CollectionDb("c1", "CUSTOM", "Soups", recipeList = RealmList(RecipeDb("r3", "Pasta e fagioli"), RecipeDb("r1", "Lemon Pasta"))))
                // Managed and recently viewed lists are searched too: Pasta bake and Pasta salad
                // from these two lists are expected below.
                it.insertOrUpdate(CollectionDb("m1", "MANAGED", "Bakes", recipeList = RealmList(RecipeDb("r4", "Pasta bake"))))
                it.insertOrUpdate(CollectionDb("recent", "RECENTLY_VIEWED", recipeList = RealmList(RecipeDb("r5", "Pasta salad"))))
            }
        }.blockingGet()
        // Built through a controller so the test can recreate the screen at the end.
        val controller = Robolectric.buildActivity(MyRecipeSearchActivity::class.java, Intent("com.garrorio.evromex.ACTION_START_MY_RECIPE_SEARCH").setPackage(app.packageName)).setup()
        val screen = controller.get()
        val list = screen.requireViewById<RecyclerView>(R.id.recyclerView)
        // The titles are sorted because only which recipes are shown is checked, not their order;
        // only rows currently laid out are counted.
        fun titles() = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.recipeTitle).text.toString() }.sorted()

        // The query is searched without the keyboard's spaces.
        screen.requireViewById<EditText>(R.id.searchText).setText(" pasta ")
        // Four rows: Lemon Pasta once (it is in two lists), Pasta e fagioli, Pasta bake and Pasta
        // salad. Matching ignores case, since "pasta" finds "Lemon Pasta".
        idleUntil { list.childCount == 4 }
        assertEquals(listOf("Lemon Pasta", "Pasta bake", "Pasta e fagioli", "Pasta salad"), titles())
        // A found recipe opens in its details.
        (0 until list.childCount).map { list.getChildAt(it) }.single { it.requireViewById<TextView>(R.id.recipeTitle).text == "Pasta bake" }.tap()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent off the queue, so a later check would not see it
        // again.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", opened.action)
        // r4 is the id seeded for Pasta bake in managed list m1.
        assertEquals("r4", opened.extras!!.getParcelable<DetailId>("action data")!!.id)

        // No stored title contains "curry", so the search finds nothing.
        screen.requireViewById<EditText>(R.id.searchText).setText("curry")
        idleUntil { screen.requireViewById<View>(R.id.genericErrorView).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
        // When nothing is found the error view replaces the list, which is set to GONE rather than
        // left empty.
        assertEquals(View.GONE, list.visibility)

        // Turned, the screen searches the query it keeps.
        val turned = controller.recreate().get()
        // The new activity searches again with the kept "curry" query and shows the error view
        // without any new typing.
        idleUntil { turned.requireViewById<View>(R.id.genericErrorView).visibility == View.VISIBLE }
        assertEquals(View.GONE, turned.requireViewById<View>(R.id.recyclerView).visibility)
    }

    // A shared collection lists its recipes as the recipe search gives them for its ids, and is saved through the collection manager.
    @Test
    fun aSharedCollectionListsItsRecipesFromTheServerAndGoesOnToBeSaved() {
        // The try/finally stops the server even when an assert fails, so a running server cannot
        // carry into later tests.
        val server = StandInServer().start()
        try {
            // updateValue is a suspend function, so runBlocking waits until the app is pointed at
            // this server before the screen starts.
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
            // Both recipes come back in one response to the search endpoint, in the order r1, r2.
            server.put("/search/recipes", """{"data":[{"id":"r1","title":"Lemon Pasta","rating":4.5,"numberOfRatings":2},{"id":"r2","title":"Beef Stew","rating":4.0,"numberOfRatings":1}]}""")
            val screen = start("com.garrorio.evromex.ACTION_START_COLLECTION_IMPORT", CollectionImportDetailInfo("Shared dinners", listOf("r1", "r2")))
            val list = screen.requireViewById<RecyclerView>(R.id.recyclerViewCollection)
            // findViewById with mapNotNull skips any child that has no recipeTitle view, so only
            // recipe rows are counted.
            fun titles() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.recipeTitle)?.text?.toString() }
            // Waits until both rows are laid out, since the search response arrives
            // asynchronously.
            idleUntil { titles().size == 2 }

            // Rows keep the order the search response gave.
            assertEquals(listOf("Lemon Pasta", "Beef Stew"), titles())
            // The query is decoded before matching; two ids give limit=2 and filters=ids:r1,r2.
            // The list of logged requests is the failure message.
            assertTrue(server.requests.toString(), server.requests.any { it.startsWith("GET /search/recipes") && Uri.decode(it).endsWith("limit=2&filters=ids:r1,r2") })
            // The toolbar shows the title from the import detail info.
            assertEquals("Shared dinners", screen.requireViewById<MaterialToolbar>(R.id.toolbar).title)

            // Saved, the recipes go on to the collection manager under the shared title.
            screen.requireViewById<View>(R.id.saveCollectionButton).tap()
            // Waits for the save to start the next screen.
            idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
            val next = shadowOf(screen).nextStartedActivity
            // resolveActivity checks that the intent sent on save is answered by
            // CollectionManagerActivity in the manifest.
            assertEquals(CollectionManagerActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
            // The manager is passed the recipe ids in their shared order together with the shared
            // title.
            assertEquals(CollectionManagerDetailInfo(recipeIds = listOf("r1", "r2"), title = "Shared dinners"), next.getParcelableExtra<CollectionManagerDetailInfo>("action data"))
        } finally {
            server.stop()
        }
    }

    // A recipe's row menu takes it out of the custom collection: on the server, then in the list shown.
    @Test
    fun aRecipeRemovedFromACollectionLeavesTheServersCollection() {
        val server = StandInServer().start()
        try {
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
            // The server holds c1 with recipes r1 and r2 in one chapter; the removal must change
            // this copy.
            server.put("/organize/custom-lists/c1", """{"id":"c1","title":"Soups","chapters":[{"recipes":[{"id":"r1"},{"id":"r2"}]}]}""")
            // The same collection is stored locally, so the screen can list both recipes by title.
            realm.realm().map { r -> r.executeTransaction { it.insertOrUpdate(CollectionDb("c1", "CUSTOM", "Soups", recipeList = RealmList(RecipeDb("r1", "Leek soup"), RecipeDb("r2", "Pea soup")))) } }.blockingGet()
            // The collection screen reads a DetailId under "action data" naming the collection to
            // show.
            val controller = Robolectric.buildActivity(CollectionActivity::class.java, Intent("com.garrorio.evromex.ACTION_START_COLLECTION").setPackage(app.packageName).putExtra("action data", DetailId("c1"))).setup()
            val screen = controller.get()
            val list = screen.requireViewById<RecyclerView>(R.id.recyclerViewCollection)
            // Three children: two recipe rows plus one other child at index 0, since the recipes
            // appear from index 1.
            idleUntil { list.childCount == 3 }
            val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.recipeTitle)?.text == "Leek soup" }
            // The sheet's frames come only as the clock moves (it animates while it shows).
            ShadowChoreographer.setPaused(true)
            // The menu button opens the row's sheet, which only progresses as frames are run.
            row.requireViewById<View>(R.id.menuButton).tap()
            // Runs frames with the clock moving so the sheet finishes showing before its item is
            // clicked.
            runFrames(20, java.time.Duration.ofMillis(100))
            // click returns false when no "Remove" item is found, which fails the assert.
            assertTrue(click(screen, "Remove"))
            // After the removal two children remain and Pea soup moves up to index 1.
            idleUntil(frame) { list.childCount == 2 && list.getChildAt(1).findViewById<TextView>(R.id.recipeTitle)?.text == "Pea soup" }
            // Reading the server's copy back over HTTP shows only r2 left, so the removal reached
            // the server and not only the list.
            assertEquals("""{"id":"c1","title":"Soups","chapters":[{"recipes":[{"id":"r2"}]}]}""", URL(server.baseUrl + "/organize/custom-lists/c1").readText())
            assertEquals("Pea soup", list.getChildAt(1).requireViewById<TextView>(R.id.recipeTitle).text)
            // The activity is destroyed while frames are still paused; the two frames after it let
            // work posted during teardown run.
            controller.pause().stop().destroy()
            runFrames(2)
        } finally {
            // Unpausing in finally keeps a failed assert from leaving the Choreographer paused for
            // later tests.
            ShadowChoreographer.setPaused(false)
            server.stop()
        }
    }
}
