package com.evromex.android.foundation.presentation.served

import a_plugin.DeepLinkResolver
import a_plugin.EnvironmentStateStore
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.evromex.android.broadcastOf
import com.evromex.android.idleUntil
import com.evromex.android.foundation.presentation.detailinfo.CollectionImportDetailInfo
import com.evromex.android.myrecipes.presentation.collection.import_.CollectionImportActivity
import com.evromex.android.presentation.EvromexApplication
import com.evromex.android.put
import com.evromex.android.startTheAppInANewProcess
import com.evromex.android.startThroughManifest
import com.evromex.android.tap
import com.garrorio.evromex.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.robolectric.shadows.ShadowToast
import com.sun.net.httpserver.HttpServer
import standin.StandInServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The served deep link opens the served story, which shows the pages the server serves. */
@RunWith(RobolectricTestRunner::class)
class EvromexServedActivityTest {

    /**
     * Started for each test instance and stopped in tearDown, even in tests that point the app
     * elsewhere.
     */
    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    /**
     * extra is placed just before the closing brace, so it must begin with a comma. For example,
     * page("text_only", "One") is a text_only page named and titled One whose duration is 5, the
     * five seconds the countdown tests rely on.
     */
    private fun page(template: String, title: String, extra: String = "") =
        """{"template":"$template","name":"$title","title":"$title","subtitle":"","backgroundColor":"#FFFFFF","highlightColor":"#00AA00","duration":5$extra}"""

    /**
     * Walks the tree depth first in child order. A Button is a TextView, so texts(button) yields
     * its label; views of other kinds add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theServedDeepLinkOpensTheStoryWithTheServedPages() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // Four pages are served, but the unknown_kind page is dropped, which leaves three in the
        // pager. The summary page carries empty tiles and an empty image.
        server.put("/evromex-served/data", "[" + page("text_only", "Your year in recipes") + "," +
            page("unknown_kind", "Dropped") + "," + page("text_only", "Cooked 12 times") + "," +
            page("summary", "Your summary", ""","tiles":[],"image":""""") + "]")
        // The resolver turns the public link into an action and its data, which are sent as a
        // broadcast below.
        val (action, data) = GlobalContext.get().get<DeepLinkResolver>().resolve("https://www.example.org/evromex-served")!!
        // The activity that answers the login action is looked up through the package manager and
        // built with that intent. It is the opener that receives the broadcast.
        val login = Intent("com.garrorio.evromex.ACTION_START_LOGIN").setPackage(app.packageName)
        @Suppress("UNCHECKED_CAST")
        val opener = Robolectric.buildActivity(Class.forName(app.packageManager.resolveActivity(login, 0)!!.activityInfo.name) as Class<Activity>, login).setup().get()

        // blockingAwait waits for the send. Afterwards the opener must have started the served
        // screen.
        broadcastOf(opener).send(action as String, data as Parcelable?).blockingAwait()
        val next = shadowOf(opener).nextStartedActivity
        assertEquals(EvromexServedActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        // Robolectric does not launch started activities, so the started intent is built into a
        // fresh activity.
        val screen = Robolectric.buildActivity(EvromexServedActivity::class.java, Intent(next)).setup().get()
        idleUntil { "Your year in recipes" in texts(screen.window.decorView) }

        // Three, not four: the unknown page kind was dropped.
        assertEquals(3, screen.pagerAdapter.itemCount)
        assertTrue("Your year in recipes" in texts(screen.window.decorView))
        shadowOf(Looper.getMainLooper()).idle()

        // The toolbar: a summary (MENU) page offers share in its menu, and the Up arrow closes the screen.
        screen.binding.viewPager.setCurrentItem(2, false)
        // Idling after the switch to index 2, the summary page, lets the toolbar's menu update
        // before share is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(screen.binding.servedToolbar.menu.findItem(R.id.share))
        // android.R.id.home is the menu id of the Up arrow.
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home))
        assertTrue(screen.isFinishing)
    }

    // A failed load (a page without its fields) shows the error view, whose button reloads the pages, labelled Retry (not Back).
    @Test
    fun aFailedLoadOffersRetry() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // A page with only its template lacks the fields page fills in, so the load fails.
        server.put("/evromex-served/data", """[{"template":"text_only"}]""")
        val screen = startThroughManifest(Intent("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED").setPackage(app.packageName)) as EvromexServedActivity
        idleUntil { screen.binding.genericErrorView.isShown }

        assertTrue("Retry" in texts(screen.binding.genericErrorView))
        server.put("/evromex-served/data", "[" + page("text_only", "Back again") + "]")
        // The server's answer is swapped before the tap, so the reload receives a valid page.
        screen.binding.genericErrorView.requireViewById<View>(R.id.button).tap()
        idleUntil { "Back again" in texts(screen.window.decorView) }
        assertTrue("Back again" in texts(screen.window.decorView))
        assertFalse(screen.binding.genericErrorView.isShown)
    }

    // Served data the server refuses (500) shows the error view's general illustration, not the offline one.
    @Test
    fun aRefusedLoadIsNotShownAsOffline() {
        val app = RuntimeEnvironment.getApplication()
        // Port 0 lets the system choose a free port; the base URL is read back from the bound
        // address.
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${refusing.address.port}"
        // Serves only the two link documents that lead to the data's address. Every other path,
        // the data included, gets 500.
        refusing.createContext("/") { exchange ->
            val links = when (exchange.requestURI.path) {
                "/.well-known/mobile-home" -> """{"_links":{"tmde2:evromex-served":{"href":"$base/evromex-served"}}}"""
                "/evromex-served" -> """{"_links":{"evromex-served:data":{"href":"$base/evromex-served/data"}}}"""
                else -> null
            }?.toByteArray()
            // A length of -1 sends the 500 with no body.
            exchange.sendResponseHeaders(if (links == null) 500 else 200, links?.size?.toLong() ?: -1)
            links?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        refusing.start()
        try {
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(a_plugin.ServerConfig.Int(baseUrl = base, name = "REFUSING")) }
            val screen = startThroughManifest(Intent("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED").setPackage(app.packageName)) as EvromexServedActivity
            idleUntil { screen.binding.genericErrorView.isShown }

            val image = screen.binding.genericErrorView.requireViewById<ImageView>(R.id.image)
            // createdFromResId tells which drawable resource the error image was set from.
            assertEquals(R.drawable.illu_detailed_alert, shadowOf(image.drawable).createdFromResId)
        } finally {
            // stop(0) shuts the server without waiting, and the finally block runs this even when
            // an assertion fails.
            refusing.stop(0)
        }
    }

    // Coming back to the story (its pages reload on start) keeps the bars of the pages before the current one full.
    @Test
    fun comingBackKeepsTheProgressBars() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/evromex-served/data", "[" + page("text_only", "One") + "," + page("text_only", "Two") + "," + page("text_only", "Three") + "]")
        val intent = Intent("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED").setPackage(app.packageName)
        // Checks that the action resolves to this activity, then builds the activity directly so
        // the controller can drive its lifecycle.
        assertEquals(EvromexServedActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val controller = Robolectric.buildActivity(EvromexServedActivity::class.java, intent).setup()
        val screen = controller.get()
        idleUntil { screen.pagerAdapter.itemCount == 3 }
        screen.binding.viewPager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()

        // As when the user comes back from the share sheet: the screen stops, starts again and reloads its pages.
        controller.pause().stop()
        // The screen was just stopped, as when the user leaves for the share sheet. The request
        // count is taken before the restart, and waiting for it to grow shows that the reload was
        // sent.
        val requests = server.requests.size
        controller.start().resume()
        idleUntil { server.requests.size > requests }
        // The loading view shows from the reload's start until its answer has been handled.
        idleUntil { screen.requireViewById<View>(R.id.loadingView).visibility != View.VISIBLE }

        val first = screen.binding.tabIndicator.getTabAt(0)!!.customView as ProgressBar
        assertEquals(3, screen.binding.tabIndicator.tabCount)
        // progress equals max: the bar of page 0, which comes before current page 2, is still full
        // after the reload.
        assertEquals(first.max, first.progress)
        // Pages changed meanwhile replace the ones shown.
        server.put("/evromex-served/data", "[" + page("text_only", "Four") + "]")
        // Another stop and start reloads again, and the one served page replaces the three.
        controller.pause().stop().start().resume()
        idleUntil { "Four" in texts(screen.window.decorView) }
        assertEquals(1, screen.pagerAdapter.itemCount)
        controller.pause().stop().destroy()
    }

    // A story rebuilt from its saved state in a new process (the app killed in the background) opens on the page it was on.
    @Test
    fun aStoryRebuiltAfterTheProcessDiedKeepsItsPage() {
        val app = RuntimeEnvironment.getApplication() as EvromexApplication
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/evromex-served/data", "[" + page("text_only", "One") + "," + page("text_only", "Two") + "," + page("text_only", "Three") + "]")
        val intent = Intent("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED").setPackage(app.packageName)
        val controller = Robolectric.buildActivity(EvromexServedActivity::class.java, intent).setup()
        idleUntil { controller.get().pagerAdapter.itemCount == 3 }
        controller.get().binding.viewPager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        val saved = Bundle()
        // The state is saved after stop, as before a backgrounded process is killed, and then the
        // activity is destroyed.
        controller.pause().stop().saveInstanceState(saved).destroy()

        // A new process: the Application starts Koin again, then the screen is built from its intent and saved state.
        startTheAppInANewProcess()
        // setup(saved) hands the bundle to the rebuilt activity's creation and state restore.
        val rebuilt = Robolectric.buildActivity(EvromexServedActivity::class.java, intent).setup(saved)
        val screen = rebuilt.get()
        idleUntil { screen.pagerAdapter.itemCount == 3 }
        shadowOf(Looper.getMainLooper()).idle()

        // Both the pager and the screen's own index must be back on index 2, the third page.
        assertEquals(2, screen.binding.viewPager.currentItem)
        assertEquals(2, screen.currentPageIndex)
        rebuilt.pause().stop().destroy()
    }

    // Served data that cannot be reached (no connection) shows the error view's offline illustration.
    @Test
    fun anUnreachableServerIsShownAsOffline() {
        val app = RuntimeEnvironment.getApplication()
        // Compare aRefusedLoadIsNotShownAsOffline: here the connection itself fails instead of
        // answering 500, and that picks the offline illustration.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(a_plugin.ServerConfig.Int(baseUrl = "http://127.0.0.1:9", name = "UNREACHABLE")) }
        val screen = startThroughManifest(Intent("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED").setPackage(app.packageName)) as EvromexServedActivity
        idleUntil { screen.binding.genericErrorView.isShown }

        val image = screen.binding.genericErrorView.requireViewById<ImageView>(R.id.image)
        assertEquals(R.drawable.illu_detailed_cloud_crossed_out, shadowOf(image.drawable).createdFromResId)
    }

    // A collection page shows its save button labelled "Save collection" (it was empty), and a tap opens its import with the page's title and recipe ids.
    @Test
    fun aCollectionPageOffersToSaveTheCollection() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // A Lottie animation with no layers, which is enough for the collection page to show.
        val lottie = """{"v":"5.5.2","fr":30,"ip":0,"op":60,"w":100,"h":100,"assets":[],"layers":[]}"""
        server.put("/evromex-served/data", "[" + page("collection", "Your collection",
            ""","lottieAnimation":$lottie,"collectionTitle":"Best of","recipeIds":["r1","r2"]""") + "]")
        val screen = startThroughManifest(Intent("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED").setPackage(app.packageName)) as EvromexServedActivity
        // currentPageHolder stays null until the pager has bound the current page.
        idleUntil { screen.currentPageHolder != null }
        // The cast holds because the only page is a collection page.
        val button = (screen.currentPageHolder as ServedAdapter.AnimationViewHolder).saveCollectionButton

        assertTrue(button.isShown)
        assertEquals(listOf("Save collection"), texts(button))
        button.tap()
        // The tap starts the import screen asynchronously, so the test waits until it appears
        // before taking it.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CollectionImportActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        // The import receives the page's collectionTitle and recipeIds, packed in one
        // CollectionImportDetailInfo under the "action data" extra.
        assertEquals(CollectionImportDetailInfo("Best of", listOf("r1", "r2")), next.getParcelableExtra<CollectionImportDetailInfo>("action data"))
    }

    // A recipe page shows the recipe its card names, as the recipe search gives it for that id.
    @Test
    fun aRecipePageShowsItsRecipe() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // Both recipe cards name r1, which the search answer below serves as Pasta.
        server.put("/evromex-served/data", "[" + page("recipe", "Most cooked", ""","recipeId":"r1"""") + "," + page("recipe", "Again", ""","recipeId":"r1"""") + "]")
        server.put("/search/recipes", """{"data":[{"id":"r1","title":"Pasta","rating":4.5,"numberOfRatings":2}]}""")
        val screen = startThroughManifest(Intent("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED").setPackage(app.packageName))
        idleUntil { "Pasta" in texts(screen.window.decorView) }

        assertTrue("Pasta" in texts(screen.window.decorView))
        // Two cards of one recipe ask for it once.
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("GET /search/recipes") && Uri.decode(it).endsWith("limit=1&filters=ids:r1") })
    }

    // Left for the background, the story holds its page: its countdown stops with the screen.
    @Test
    fun aStoryInTheBackgroundHoldsItsPage() {
        // The TestScheduler replaces Rx's computation scheduler, so the countdown moves only when
        // the test advances this clock. The finally block resets the handler for later tests.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val app = RuntimeEnvironment.getApplication()
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
            server.put("/evromex-served/data", "[" + page("text_only", "One") + "," + page("text_only", "Two") + "]")
            val intent = Intent("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED").setPackage(app.packageName)
            val controller = Robolectric.buildActivity(EvromexServedActivity::class.java, intent).setup()
            idleUntil { controller.get().pagerAdapter.itemCount == 2 }
            // The screen stops before the clock moves, so the countdown has to stay halted.
            controller.pause().stop()

            // The first page lasts 5 seconds.
            repeat(60) { clock.advanceTimeBy(100, TimeUnit.MILLISECONDS); shadowOf(Looper.getMainLooper()).idle() }
            // Sixty steps of 100 ms make six seconds, past the first page's five, yet the pager is
            // still on page 0.
            assertEquals(0, controller.get().binding.viewPager.currentItem)
            controller.destroy()
        } finally {
            RxJavaPlugins.reset()
        }
    }

    // A share whose picture cannot be saved (the media store gives it no place) shows its error and the story goes on: the countdown the share stopped starts again.
    @Test
    fun aFailedShareLetsTheStoryGoOn() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val app = RuntimeEnvironment.getApplication()
            // Installs FullMediaStore under the media store's authority, so saving the share
            // picture gets no uri and the share fails.
            Robolectric.setupContentProvider(FullMediaStore::class.java, MediaStore.AUTHORITY)
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
            server.put("/evromex-served/data", "[" + page("text_only", "One") + "," + page("text_only", "Two") + "," + page("text_only", "Three") + "]")
            val intent = Intent("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED").setPackage(app.packageName)
            val controller = Robolectric.buildActivity(EvromexServedActivity::class.java, intent).setup()
            val screen = controller.get()
            idleUntil { screen.pagerAdapter.itemCount == 3 }
            screen.binding.shareButton.tap()
            // The toast is the failed share's error.
            idleUntil { ShadowToast.shownToastCount() > 0 }

            // The first page lasts 5 seconds; its full bar moves on to the next page, not past it.
            repeat(60) { clock.advanceTimeBy(100, TimeUnit.MILLISECONDS); shadowOf(Looper.getMainLooper()).idle() }
            // After six seconds the pager is on page 1. It is not on 0, so the countdown started
            // again; it is not on 2, so the full bar moved on only once.
            assertEquals(1, screen.binding.viewPager.currentItem)
            controller.pause().stop().destroy()
        } finally {
            RxJavaPlugins.reset()
        }
    }

    // A share offers the page's picture to the share sheet: the PNG saved in the media store.
    @Test
    fun aShareOffersThePagesPictureToTheShareSheet() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/evromex-served/data", "[" + page("text_only", "One") + "]")
        val screen = startThroughManifest(Intent("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED").setPackage(app.packageName)) as EvromexServedActivity
        idleUntil { screen.pagerAdapter.itemCount == 1 }
        screen.binding.shareButton.tap()
        // The chooser is started for a result, so the result-tracking queue is the one to watch.
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }

        val chooser = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        // The stream's uri lies under the external images collection, which shows the PNG was
        // inserted into the media store.
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/"))
    }
}

/** A media store with no place for a new picture: its insert answers no address. */
class FullMediaStore : ContentProvider() {
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    /**
     * The other operations answer null or change zero rows.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
