/*
 * Drives the For You fragment inside an otherwise empty MvvmActivity under Robolectric, against a
 * local server that each test fills with page, recommender or device data before the screen is
 * shown. setUp runs Rx io work on the calling thread and points the app's environment at that
 * server. show() builds the host and attaches the fragment at once. The tests then wait on
 * rendered texts or Compose semantics nodes, and check the intents of started activities or the
 * requests the server recorded. tearDown destroys the host, drains the main looper and image
 * loads, and only then stops the server and resets the Rx hooks.
 */
package com.evromex.android.foryou.presentation.view

import a_plugin.CookingCenterCommandDetailInfo
import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import android.Manifest
import android.content.Intent
import androidx.core.os.bundleOf
import com.evromex.android.foundation.presentation.cookingcenter.CookingCenterActivity
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsProgramsRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsRouteCollection
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitText
import com.evromex.android.settleImageLoads
import com.evromex.android.broughtBack
import com.evromex.android.click
import com.evromex.android.described
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.semanticsNodes
import com.evromex.android.startWorkManager
import com.evromex.android.storeSession
import com.evromex.android.foundation.presentation.foryou.ForYouPersySyncWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.evromex.android.windows
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

/**
 * For You's fragment, which only the hidden HomeActivity shows, in an empty host activity (an MVVM
 * activity: the screen takes its view models from it and runs its actions through the fragment's
 * presenter): the feed of the stand-in server's For You page.
 */
@RunWith(RobolectricTestRunner::class)
class ForYouFragmentTest {

    /**
     * A subclass with no body, so the fragment sees only what MvvmActivity itself provides.
     */
    class Host : MvvmActivity()

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own started
     * server, which tearDown stops.
     */
    private val server = StandInServer().start()

    /**
     * Set only by show(); a test that never shows the screen leaves it null, which the ?. chain in
     * tearDown allows for.
     */
    private var controller: ActivityController<Host>? = null

    @Before
    fun setUp() {
        // Trampoline runs io-scheduled Rx work synchronously on the subscribing thread, so idling
        // the main looper is enough to see its results; tearDown resets this for later tests.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // runBlocking holds the test until the store has the server's config, so the first load of
        // the screen already goes to this server.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        // The host is taken through pause, stop and destroy, and the main looper then runs a
        // second of posted work. This happens before the server stops and the Rx hook is reset, so
        // work the screen left queued ends under the test's own setup.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settleImageLoads()
        server.stop()
        RxJavaPlugins.reset()
    }

    /**
     * setup() drives the activity to resumed and visible before the fragment is added, so the
     * fragment joins a running activity.
     */
    private fun show(): Host {
        val opened = Robolectric.buildActivity(Host::class.java).setup()
        controller = opened
        // commitNow attaches the fragment synchronously, so its view exists when show() returns;
        // the callers then wait only for data.
        opened.get().supportFragmentManager.beginTransaction().add(android.R.id.content, ForYouFragment()).commitNow()
        return opened.get()
    }

    /** The For You page: a hero stripe of two recipes and a wide stripe of tiles. */
    private fun StandInServer.putForYouPage() = put(
        "/foundation/for-you",
        """{"_id":"for-you","_type":"forYouPage","components":[
            {"_id":"s1","_type":"recommendationStripe","displayVariant":"hero","stripe":{"stripeTopic":"t","stripeTitle":"For you today","stripePosition":0,"recipes":[
                {"_type":"recipe","id":"r1","title":"Tomato soup","averageRating":4.5,"numRating":12,"totalTime":1800},
                {"_type":"recipe","id":"r2","title":"Lentil curry","averageRating":4.0,"numRating":3,"totalTime":2400}]}},
            {"_id":"s2","_type":"recommendationStripe","displayVariant":"stripe-wide","stripe":{"stripeTopic":"t","stripeTitle":"Quick dinners","stripePosition":1,"recipes":[
                {"_type":"recipe","id":"r3","title":"Pea risotto","averageRating":3.5,"numRating":2,"totalTime":1500}]}}]}""",
    )

    @Test
    fun theFeedShowsTheServersHeroAndTiles() {
        // The page is stored before show(), so the screen's first load already finds it.
        server.putForYouPage()
        val host = show()

        // awaitText waits for the second stripe's title and returns every text shown; the hero's
        // recipe and the tile are then checked in that same snapshot.
        val shown = awaitText(host, "Quick dinners")
        assertTrue(shown.toString(), shown.containsAll(listOf("Tomato soup", "Quick dinners", "Pea risotto")))
    }

    // The sync worker, run by WorkManager, stores the recommender's stripes, and For You shows them (the first one as its hero).
    @Test
    fun theRecommendersStripesTheSyncStoredShow() {
        storeSession()
        // The page has no components, so any recipe that appears must come from what the worker
        // stored.
        server.put("/foundation/for-you", """{"_id":"for-you","_type":"forYouPage","components":[]}""")
        server.put("/recommender/for-you", """{"consent":true,"stripes":[{"stripeTopic":"t","stripeTitle":"Picked for you","stripePosition":0,"recipes":[
            {"descriptiveAssets":[{"square":"https://img/{transformation}/a.jpg"}],"id":"r9","title":"Barley stew","averageRating":4.2,"numRating":7,"totalTime":3600}]}]}""")
        val workManager = startWorkManager()
        val request = OneTimeWorkRequest.Builder(ForYouPersySyncWorker::class.java).build()
        workManager.enqueue(request)
        // isFinished is true for succeeded, failed and cancelled alike; the next line narrows it
        // to SUCCEEDED, so a failed sync fails here and not later in the UI wait.
        idleUntil { workManager.getWorkInfoById(request.id).get()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)

        // The screen is built only after the worker finished, so "Barley stew" reaches it from
        // storage, not from a request the screen makes.
        awaitText(show(), "Barley stew")
    }

    @Test
    fun aCardOpensItsRecipe() {
        server.putForYouPage()
        val host = show()
        awaitText(host, "Tomato soup")

        click(host, "Tomato soup")
        // peekNextStartedActivity does not consume the recorded start; the next line's
        // nextStartedActivity does, which leaves nothing behind for later checks.
        idleUntil(frame) { shadowOf(host).peekNextStartedActivity() != null }
        val started = shadowOf(host).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", started.action)
        // r1 is the hero's first recipe. Its id travels as a DetailId parcelable under "action
        // data", next to the recipe-detail action.
        assertEquals("r1", started.extras!!.getParcelable<DetailId>("action data")!!.id)
    }

    // A theme world's teaser on the page shows its titles and recipes, and its recipe opens on a tap.
    @Test
    fun aTeasersRecipeOpensItsRecipe() {
        // A hero with one recipe plus a themeWorldTeaser without link fields; the teaser's own
        // recipe r7 differs from the hero's, so the id checked below tells them apart.
        server.put("/foundation/for-you", """{"_id":"for-you","_type":"forYouPage","components":[
            {"_id":"s1","_type":"recommendationStripe","displayVariant":"hero","stripe":{"stripeTopic":"t","stripeTitle":"For you today","stripePosition":0,"recipes":[
                {"_type":"recipe","id":"r1","title":"Tomato soup","averageRating":4.5,"numRating":12,"totalTime":1800}]}},
            {"_id":"w1","_type":"themeWorldTeaser","name":"Autumn","header":"Autumn world","description":"Warming dishes","recipes":[
                {"id":"r7","title":"Pumpkin pie","averageRating":4.8,"numRating":5,"totalTime":3000}]}]}""")
        val host = show()

        // Waiting on the teaser's recipe; its header and description are checked in the same
        // snapshot.
        val shown = awaitText(host, "Pumpkin pie")
        assertTrue(shown.toString(), shown.containsAll(listOf("Autumn world", "Warming dishes")))
        click(host, "Pumpkin pie")
        idleUntil(frame) { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals("r7", shadowOf(host).nextStartedActivity.extras!!.getParcelable<DetailId>("action data")!!.id)
    }

    // The feed's links: the hero's My goals card opens its route in the plugin host; a teaser's link that the app does
    // not resolve opens the web view.
    @Test
    fun theHerosMyGoalsCardAndATeasersLinkOpenTheirLinks() {
        // The remote config with this feature toggle on is written before show(), so the screen
        // starts with it in place.
        GlobalContext.get().get<KeyValueRepository>().setValue("remote config json",
            """{"featureToggles":[{"feature":"featureToggleMgMarkets","configuration":[{"value":"true"}]}]}""").blockingAwait()
        server.put("/foundation/for-you", """{"_id":"for-you","_type":"forYouPage","components":[
            {"_id":"s1","_type":"recommendationStripe","displayVariant":"hero","stripe":{"stripeTopic":"t","stripeTitle":"For you today","stripePosition":0,"recipes":[
                {"_type":"myGoalsCard","message":"Your goals today","link":{"title":"Goals","url":"com.garrorio.evromex://mg/programs/p1"}}]}},
            {"_id":"w1","_type":"themeWorldTeaser","name":"Autumn","header":"Autumn world","description":"Warming dishes",
                "linkText":"Explore the world","linkUrl":"https://example.org/autumn","recipes":[]}]}""")
        val host = show()
        // The teaser's link text is the last component on the page; once it shows, the hero's My
        // goals card is expected to be on screen too.
        awaitText(host, "Explore the world")

        click(host, "Your goals today")
        idleUntil(frame) { shadowOf(host).peekNextStartedActivity() != null }
        val goals = shadowOf(host).nextStartedActivity
        // The card starts PluginHostActivity by component, not by action. The route travels as a
        // key plus JSON, and decodes to the program p1 named at the end of the card's URL.
        assertEquals(PluginHostActivity::class.java.name, goals.component?.className)
        assertEquals(MyGoalsProgramsRoute(startProgramId = "p1"), MyGoalsRouteCollection.decode(goals.getStringExtra("mg_route_key")!!, goals.getStringExtra("mg_route_json")!!))

        click(host, "Explore the world")
        idleUntil(frame) { shadowOf(host).peekNextStartedActivity() != null }
        val page = shadowOf(host).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW", page.action)
        // DetailId is compared as a whole, so the web view gets the teaser's exact URL.
        assertEquals(DetailId("https://example.org/autumn"), page.getParcelableExtra<DetailId>("action data"))
    }

    @Test
    fun aCardsBookmarkReachesTheServer() {
        server.putForYouPage()
        val host = show()
        awaitText(host, "Tomato soup")

        // The Bookmark node is found by content description across all of the host's windows, then
        // clicked.
        semanticsNodes(*windows(host)).described("Bookmark").click()
        // server.requests holds "METHOD path" strings; the assertion below repeats the wait's
        // condition, with the recorded requests as its failure message.
        idleUntil(frame) { "POST /organize/bookmarks" in server.requests }
        assertTrue(server.requests.toString(), "POST /organize/bookmarks" in server.requests)
        // The card shows its recipe bookmarked once the server took it.
        idleUntil(frame) { semanticsNodes(*windows(host)).any { "Bookmarked" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        // The bookmarked state is read from a content description that contains "Bookmarked", not
        // from text.
        assertTrue(semanticsNodes(*windows(host)).any { "Bookmarked" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
    }

    // Remote monitoring's entry: a running activity the push service stored shows the header's cooking pill, whose
    // tap opens the cooking center with the activity's ids.
    @Test
    fun aStoredCookingActivitysPillOpensTheCookingCenter() {
        // The notification permission and WorkManager are set up before the push service is built
        // and fed its message.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        startWorkManager()
        GlobalContext.get().get<KeyValueRepository>().setValue("remote monitoring enabled", "true").blockingAwait()
        // The service class is not named here: it is resolved from the app's manifest through the
        // messaging action, then loaded by name.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(app.packageManager.resolveService(intent, 0)!!.serviceInfo.name) as Class<FirebaseMessagingService>, intent).create()
        // The push data are all strings, the remaining duration included, as a RemoteMessage
        // bundle carries them.
        service.get().onMessageReceived(RemoteMessage(bundleOf("cookingActivityId" to "pushed-1", "state" to "RUNNING", "primaryInfo" to "Risotto", "remainingDuration" to "60000")))
        // The service is destroyed before the screen is shown, so the pill can come only from what
        // the service stored.
        service.destroy()
        server.putForYouPage()
        val host = show()

        idleUntil(frame) { semanticsNodes(*windows(host)).any { "Risotto" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        semanticsNodes(*windows(host)).described("Risotto").click()
        idleUntil(frame) { shadowOf(host).peekNextStartedActivity() != null }
        val started = shadowOf(host).nextStartedActivity
        // The started intent is resolved through the package manager, because it names an action,
        // not a class; it must resolve to CookingCenterActivity.
        assertEquals(CookingCenterActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
        assertEquals("pushed-1", started.getParcelableExtra<CookingCenterCommandDetailInfo>("action data")!!.cookingActivityId)
    }

    @Test
    fun aFailedLoadShowsTheRetryAndTheRetryLoads() {
        // The server is stopped before the screen is built, so the first load fails and the Retry
        // text shows.
        server.stop()
        val host = show()
        awaitText(host, "Retry")

        // The page is put on the server passed in as back before Retry is tapped, so the retried
        // load finds it.
        server.broughtBack { back ->
            back.putForYouPage()
            click(host, "Retry")
            awaitText(host, "Tomato soup")
        }
    }
}
