/*
 * Exercises the legal-update observer, fetched from the Koin list named "application lifecycle
 * observers", by calling its onStart and onStop directly. Each test first writes the feature
 * toggle into the stored remote config JSON. The StandInServer serves the profile page. The
 * server's base URL joined with that path must reach WebViewActivity as a DetailId extra named
 * "action data". Robolectric keeps a queue of started activities: each nextStartedActivity call
 * takes one intent, and a later null means nothing more was started.
 */
package com.evromex.android.presentation.lifecycle

import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import a_plugin.RemoteConfigRepository2
import a_plugin.UpdateRemoteConfigUseCase
import android.app.Activity
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.WebViewActivity
import com.evromex.android.put
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL

// At the app's start, a pending legal agreement update (the profile home's link) opens in the web view
// while the remote config's toggle is on.
@RunWith(RobolectricTestRunner::class)
class LegalUpdateLifecycleObserverTest {

    private val server = StandInServer().start()
    private val app get() = RuntimeEnvironment.getApplication()
    private val page = "/profile/legal-agreement-updates"

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Points the app's environment at this test's server, so the observer's request and the
        // expected URL share server.baseUrl.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put(page, "<html><body>Updated terms</body></html>")
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
    }

    /**
     * A getter, so each access looks the observer up again. single() throws if the list holds zero
     * or several LegalUpdateLifecycleObserver instances.
     */
    private val observer
        get() = GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
            .filterIsInstance<LegalUpdateLifecycleObserver>().single()

    /** The app's own observer, as the Application registers it, started with the toggle set to [enabled]. */
    private fun startTheApp(enabled: Boolean) {
        val toggle = """{"feature":"featureToggleEnableTosUpdates","configuration":[{"value":"$enabled"}]}"""
        GlobalContext.get().get<KeyValueRepository>()
            .setValue(RemoteConfigRepository2.KEY_JSON, """{"featureToggles":[$toggle]}""").blockingAwait()
        // Calling onStart directly runs only this observer, not every observer on the shared
        // process lifecycle. Idling the main looper then lets main-thread work run before the
        // assertions.
        observer.onStart(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAppsStartOpensThePendingLegalUpdate() {
        startTheApp(enabled = true)

        val next = shadowOf(app).nextStartedActivity
        // Resolving through the package manager checks which activity would open, whether the
        // intent names its component or not.
        assertEquals(WebViewActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        @Suppress("DEPRECATION")
        assertEquals(DetailId(server.baseUrl + page), next.getParcelableExtra<DetailId>("action data"))
        // Launching the activity from the captured intent shows that it really loads the URL it
        // was given.
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get() as Activity
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(server.baseUrl + page, shadowOf(screen.requireViewById<EvromexWebView>(R.id.webView)).lastLoadedUrl)

        // Back does not leave the page for the app: it moves the app's task to the back.
        (screen as WebViewActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(shadowOf(screen).isTaskMovedToBack && !screen.isFinishing)
    }

    @Test
    fun theAppComingBackToTheFrontChecksAgain() {
        startTheApp(enabled = true)
        // Takes the first start's intent off the queue, so the final assertion sees only what the
        // second start opened.
        shadowOf(app).nextStartedActivity
        observer.onStop(ProcessLifecycleOwner.get())

        // The page's link is asked for on the io scheduler, after the start has returned.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        observer.onStart(ProcessLifecycleOwner.get())
        // Runs the io work queued during onStart. The main looper is then idled so anything it
        // posted runs.
        io.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()

        @Suppress("DEPRECATION")
        assertEquals(DetailId(server.baseUrl + page), shadowOf(app).nextStartedActivity?.getParcelableExtra<DetailId>("action data"))
    }

    // The remote config updated while the app is in front (as at each start) does not open the page a second time.
    @Test
    fun aRemoteConfigUpdateDoesNotOpenThePageAgain() {
        startTheApp(enabled = true)
        @Suppress("DEPRECATION")
        assertEquals(DetailId(server.baseUrl + page), shadowOf(app).nextStartedActivity?.getParcelableExtra<DetailId>("action data"))
        server.put("/mobile-config", """{"featureToggles":[{"feature":"featureToggleEnableTosUpdates","configuration":[{"value":"true"}]}]}""")

        // The same toggle-on config arrives within one foreground period. The observer must not
        // start the web view again.
        GlobalContext.get().get<UpdateRemoteConfigUseCase>().execute().blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anUpdateAcceptedMeanwhileDoesNotOpenAgain() {
        startTheApp(enabled = true)
        @Suppress("DEPRECATION")
        assertEquals(DetailId(server.baseUrl + page), shadowOf(app).nextStartedActivity?.getParcelableExtra<DetailId>("action data"))
        observer.onStop(ProcessLifecycleOwner.get())
        // Accepted (in the page, or on another device): the server names no update any more.
        (URL(server.baseUrl + page).openConnection() as HttpURLConnection).apply { requestMethod = "DELETE" }.responseCode

        observer.onStart(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun withTheToggleOffNothingOpensAndNothingIsAsked() {
        startTheApp(enabled = false)

        assertNull(shadowOf(app).nextStartedActivity)
        // Only GET requests under /profile count, so other requests made during the start do not
        // fail this check.
        assertEquals(emptyList<String>(), server.requests.filter { it.startsWith("GET /profile") })
    }
}
