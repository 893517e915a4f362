/*
 * Starts the login screen through the manifest, sends actions from it with broadcastOf and reads
 * the next activity it started. A web link goes to a browser, and a mapped action reaches its
 * screen with its data in the action data extra. An unknown action starts nothing, the shopping
 * list restarts Home on its tab, and Home on for_you opens Explore. setUp runs RxJava io work on
 * the calling thread, so each send has taken effect once blockingAwait returns. manifestQueries
 * parses the merged manifest, so a browser is made visible only when the app declares a matching
 * query.
 */
package com.evromex.android.presentation.actions

import a_plugin.DetailId
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import com.evromex.android.broadcastOf
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerActivity
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerDetailInfo
import com.evromex.android.startThroughManifest
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.w3c.dom.Element
import java.io.File
import java.util.Properties
import javax.xml.parsers.DocumentBuilderFactory

/** The app's action handlers turn the actions screens run into the screens the manifest maps them to. */
@RunWith(RobolectricTestRunner::class)
class ActionHandlersTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    /**
     * Setting the package limits the intent to the app, so only its own activities can resolve it.
     */
    private fun start(action: String): Activity {
        val intent = Intent(action).setPackage(app.packageName)
        return startThroughManifest(intent)
    }

    /** The intents of the <queries> in the manifest the app runs with, read as a device reads them. */
    private fun manifestQueries(): List<Intent> {
        // The Android Gradle plugin puts test_config.properties on the unit-test classpath;
        // android_merged_manifest holds the merged manifest's path.
        val config = Properties().apply { load(ClassLoader.getSystemResourceAsStream("com/android/tools/test_config.properties")) }
        // getAttributeNS below finds android:name and android:scheme only with a namespace-aware
        // parser.
        val manifest = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder()
            .parse(File(config.getProperty("android_merged_manifest")))
        // Only <queries> uses <intent> elements; the activities' filters are <intent-filter>, a
        // different tag.
        val intents = manifest.getElementsByTagName("intent")
        return (0 until intents.length).map { i ->
            val element = intents.item(i) as Element
            fun values(tag: String, attribute: String) = element.getElementsByTagName(tag)
                .let { nodes -> (0 until nodes.length).map { (nodes.item(it) as Element).getAttributeNS(ANDROID, attribute) } }
            // single() expects exactly one action per query intent and fails otherwise.
            Intent(values("action", "name").single()).apply {
                values("category", "name").forEach { addCategory(it) }
                // Only the scheme is kept, as a bare URI such as https:, which is enough to match
                // a filter that checks only the scheme.
                values("data", "scheme").singleOrNull()?.let { data = Uri.parse("$it:") }
            }
        }
    }

    @Test
    fun aWebLinkOpensInABrowserTheAppCanSee() {
        // On Android 11+ a browser is visible to the app only through a <queries> intent its filter matches
        val browser = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("https")
        }
        // match returns a negative code on a mismatch; the browser is registered only when some
        // query intent matches its filter.
        if (manifestQueries().any { browser.match(app.contentResolver, it, false, "queries") >= 0 }) {
            // A browser activity known only to the shadow package manager.
            val component = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(component, browser)
        }
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN")

        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_WEB_BROWSER", DetailId("https://example.org/page")).blockingAwait()

        // With no visible browser nothing is started, and this assertion fails.
        assertEquals("https://example.org/page", shadowOf(screen).nextStartedActivity?.dataString)
    }

    @Test
    fun anActionStartsTheScreenTheManifestMapsItToWithItsData() {
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN")
        val data = CollectionManagerDetailInfo(collectionId = "c1")

        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", data).blockingAwait()

        val next = shadowOf(screen).nextStartedActivity
        // Resolves the implicit intent to find the class the manifest maps the action to.
        assertEquals(CollectionManagerActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        // Limited to the app: on Android 14 an implicit intent reaches no unexported screen.
        assertEquals(app.packageName, next.`package`)
        assertEquals(data, next.getParcelableExtra<CollectionManagerDetailInfo>("action data"))
    }

    @Test
    fun anActionNoScreenHandlesStartsNothing() {
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN")

        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_NOTHING_HERE").blockingAwait()

        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theShoppingListOpensHomeAnewOnItsTab() {
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN")

        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_SHOPPING_LIST").blockingAwait()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_HOME", next.action)
        assertEquals(HomeDetailInfo(R.id.navigation_shopping_list), next.getParcelableExtra<HomeDetailInfo>("action data"))
        // Exactly these two flags: Home starts in a new task and the old task is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }

    @Test
    fun homeOnForYouOpensExploreWhileForYouIsOff() {
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN")

        // A Bundle instead of a detail info; the handler reads the tab from its home_selected_tab
        // key.
        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_HOME", Bundle().apply { putString("home_selected_tab", "for_you") })
            .blockingAwait()

        val next = shadowOf(screen).nextStartedActivity
        // Only the selected tab is checked: the for_you request ends on Explore.
        assertEquals(R.id.navigation_explore, next.getParcelableExtra<HomeDetailInfo>("action data")!!.selectedTab)
    }

    private companion object {
        /**
         * The android attribute namespace, used to read android:name and android:scheme.
         */
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
