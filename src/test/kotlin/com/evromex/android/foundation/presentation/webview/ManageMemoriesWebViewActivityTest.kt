/*
 * Manage memories screens are started either from the assistant's menu or directly by their action
 * intent, and their menus, confirmation dialog and feedback link are checked. Each screen is built
 * through the manifest by start, which keeps its controller so tearDown can destroy every screen,
 * newest first. Rx IO work runs on the calling thread and the server's config is stored before any
 * screen opens. Before a sheet or dialog opens, the choreographer is paused, and settle then moves
 * the clock to get frames.
 */
package com.evromex.android.foundation.presentation.webview

import a_plugin.ActionIntents
import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.click
import com.evromex.android.linkIntent
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.tap
import com.evromex.android.tree
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.idleUntil
import com.evromex.android.texts
import com.evromex.android.windows
import com.evromex.android.webRequest
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import standin.StandInServer

/** The assistant's personalized memory choice opens Manage memories on the assistant's memory settings page. */
@RunWith(RobolectricTestRunner::class)
class ManageMemoriesWebViewActivityTest {

    /**
     * Each test gets its own server, started when the test instance is built and stopped in
     * tearDown.
     */
    private val server = StandInServer().start()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Filled only by start, in launch order, which is why tearDown walks it reversed.
     */
    private val screens = mutableListOf<ActivityController<Activity>>()

    @Before
    fun setUp() {
        // Trampoline runs IO-scheduled Rx work inline, so its results are there once the main
        // looper is idled.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // This blocks until the config is stored, so pages load from this test's server.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        // The screens go with their sheets, whose popups would otherwise keep asking for frames in the next tests.
        screens.reversed().forEach { it.pause().stop().destroy() }
        // This runs only after every screen is destroyed, so the queued frames finish before
        // normal frames come back for the next test.
        runFrames(10, Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        server.stop()
        // Undoes the IO scheduler handler set in setUp.
        RxJavaPlugins.reset()
    }

    private fun start(intent: Intent): Activity {
        // The activity class comes from manifest resolution of the intent's action or link, and
        // the !! fails the test if nothing matches.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // Class.forName gives Class<*>, so a cast is needed for buildActivity.
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        // Kept before idling so tearDown destroys this screen even if a later step fails.
        screens += controller
        // Runs what setup posted to the main thread, so the screen has its first state when
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /**
     * Twenty frames at 100 ms each moves the clock two seconds.
     */
    private fun settle() = runFrames(20, Duration.ofMillis(100))

    /** The memories screen, opened from the assistant's menu as the page offers it. */
    private fun openFromTheAssistant(): Activity {
        val assistant = start(linkIntent("${server.baseUrl}/assistant-recipe-import?url=" + Uri.encode("https://recipes.test/pancakes")))
        val bridge = shadowOf(assistant.requireViewById<EvromexWebView>(R.id.evromexAssistantWebView))
            .getJavascriptInterface("assistantContextMenuHandler") as EvromexAssistantWebViewFragment.ContextMenuBridge
        // Calls the bridge as the page would, offering only the memory choice, so the menu shows
        // it.
        bridge.assistantContextMenuHandler("""{"memory":true}""")
        // The sheet's popup asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        assistant.requireViewById<View>(R.id.menuButton).tap()
        settle()
        click(assistant, "Personalized memory")
        // The next activity is started asynchronously: peek waits without consuming the intent,
        // which nextStartedActivity then takes.
        idleUntil { shadowOf(assistant).peekNextStartedActivity() != null }
        return start(shadowOf(assistant).nextStartedActivity)
    }

    @Test
    fun thePersonalizedMemoryChoiceOpensTheMemorySettingsPage() {
        val screen = openFromTheAssistant()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        // The page's URL may be loaded after the screen starts, so wait for it.
        idleUntil { shadowOf(webView).lastLoadedUrl != null }
        settle()

        assertTrue(screen is ManageMemoriesWebViewActivity)
        assertEquals("${server.baseUrl}/copilot/assistant/settings/memory", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
        assertTrue(texts(screen.requireViewById(R.id.composeToolbar)).contains("Personalized memory"))

        // Once the page has loaded, the toolbar's menu offers the memories' choices.
        webView.webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        settle()
        // Of the toolbar's clickable nodes, the menu button is the one whose subtree has the
        // content description "Menu"; single fails if none or several match.
        semanticsNodes(screen.requireViewById(R.id.composeToolbar))
            .filter { SemanticsActions.OnClick in it.config }
            .single { button -> button.tree().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Menu") } }
            .click()
        settle()
        // The menu's choices are looked for in every window, since they do not show in the
        // screen's main one.
        assertTrue(texts(*windows(screen)).containsAll(listOf("Provide feedback", "Turn off and remove memories")))
    }

    private fun follow(webView: EvromexWebView, path: String) {
        // gesture = true makes the request look like a user's tap on a link.
        val request = webRequest(server.baseUrl + path, gesture = true)
        // True means the app handles the link itself, so the WebView does not load it.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request))
        settle()
    }

    /** The page's manage memories link offers the memories' choices; turning them off asks for confirmation first. */
    @Test
    fun turningMemoriesOffAsksForConfirmation() {
        // Opened directly by its action and DetailId, with no memories link followed yet.
        val screen = start(ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_MANAGE_MEMORIES_WEB_VIEW", DetailId("copilot.assistant:settings:memory"), null))
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        // Paused before the first settle, so frames come only as settle moves the clock.
        ShadowChoreographer.setPaused(true)
        settle()

        follow(webView, "/copilot/assistant/settings/manage-memories")
        assertTrue(texts(*windows(screen)).containsAll(listOf("Provide feedback", "Turn off and remove memories")))

        click(screen, "Turn off and remove memories")
        settle()
        // The title shows in both the menu and the dialog, so it is checked again here.
        assertTrue(texts(*windows(screen)).containsAll(listOf("Turn off and remove memories", "Cancel", "Remove")))

        click(screen, "Cancel")
        settle()
        // "Remove" appears only in the dialog, so its absence means Cancel closed it.
        assertFalse(texts(*windows(screen)).contains("Remove"))
        // The page stays, under its toolbar.
        assertTrue(texts(*windows(screen)).toString(), "Personalized memory" in texts(*windows(screen)) && !screen.isFinishing)
    }

    // The page's own turn off link asks for the same confirmation.
    @Test
    fun thePagesTurnOffLinkAsksForConfirmation() {
        val screen = start(ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_MANAGE_MEMORIES_WEB_VIEW", DetailId("copilot.assistant:settings:memory"), null))
        ShadowChoreographer.setPaused(true)
        settle()

        // The turn off link is followed directly, with no menu opened first.
        follow(screen.requireViewById(R.id.webView), "/copilot/assistant/settings/turn-off-memories")
        assertTrue(texts(*windows(screen)).containsAll(listOf("Cancel", "Remove")))
    }

    // The menu's feedback choice opens the memory feedback page.
    @Test
    fun theFeedbackChoiceOpensTheFeedbackPage() {
        val screen = start(ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_MANAGE_MEMORIES_WEB_VIEW", DetailId("copilot.assistant:settings:memory"), null))
        ShadowChoreographer.setPaused(true)
        settle()
        follow(screen.requireViewById(R.id.webView), "/copilot/assistant/settings/manage-memories")

        click(screen, "Provide feedback")
        // The feedback page opens as a new activity, started asynchronously.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }

        val next = shadowOf(screen).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", next.action)
        // The memory feedback page is named by the DetailId under the "action data" extra.
        assertEquals(DetailId("copilot.assistant:memory:feedback"), next.getParcelableExtra<DetailId>("action data"))
    }
}
