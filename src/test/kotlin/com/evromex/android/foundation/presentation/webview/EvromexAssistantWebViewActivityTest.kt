package com.evromex.android.foundation.presentation.webview

import a_plugin.EnvironmentStateStore
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.click
import com.evromex.android.linkIntent
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.startThroughManifest
import com.evromex.android.tap
import com.evromex.android.texts
import com.evromex.android.webRequest
import com.evromex.android.windows
import com.evromex.android.foundation.presentation.EvromexWebView
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import kotlin.concurrent.thread
import standin.StandInServer

/** The assistant recipe import link opens the assistant screen on its recipe import page, for the link's recipe. */
@RunWith(RobolectricTestRunner::class)
class EvromexAssistantWebViewActivityTest {

    private val server = StandInServer().start()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        // What the screen left queued (a frame, a turn of Compose's main dispatcher) runs before the next test.
        runFrames(10, Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        server.stop()
        RxJavaPlugins.reset()
    }

    private fun openLink(link: String): Activity = startThroughManifest(linkIntent(link))

    @Test
    fun theRecipeImportLinkOpensTheAssistantOnItsImportPage() {
        val recipe = "https://recipes.test/pancakes?lang=en"
        val screen = openLink("${server.baseUrl}/assistant-recipe-import?url=" + Uri.encode(recipe) + "&utm_source=mail")

        val page = Uri.parse(shadowOf(screen.requireViewById<EvromexWebView>(R.id.evromexAssistantWebView)).lastLoadedUrl)
        assertEquals(EvromexAssistantWebViewActivity::class.java, screen.javaClass)
        assertEquals("${server.baseUrl}/copilot/assistant/recipe-import", page.buildUpon().clearQuery().build().toString())
        assertEquals(recipe, page.getQueryParameter("importUrl"))
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
    }

    /** The page tells which menu choices it offers; the menu shows them in its fixed order, and each runs its page. */
    @Test
    fun theMenuOffersThePagesChoicesAndOpensTheLastConversation() {
        val screen = openLink("${server.baseUrl}/assistant-recipe-import?url=" + Uri.encode("https://recipes.test/pancakes"))
        val webView = screen.requireViewById<EvromexWebView>(R.id.evromexAssistantWebView)
        val bridge = shadowOf(webView).getJavascriptInterface("assistantContextMenuHandler") as EvromexAssistantWebViewFragment.ContextMenuBridge

        bridge.assistantContextMenuHandler("""{"openLastConversation":true,"tipsAndTricks":true}""")
        // The sheet's popup asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        screen.requireViewById<View>(R.id.menuButton).tap()
        runFrames(20, Duration.ofMillis(100))

        val nodes = semanticsNodes(*windows(screen))
        assertEquals(listOf("Tips and tricks", "Open last conversation"), nodes.texts().filter { it == "Tips and tricks" || it == "Open last conversation" })
        clickable(nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "actionSheetItem_1" }).click()
        runFrames(10, Duration.ofMillis(100))

        assertEquals("${server.baseUrl}/copilot/assistant/chat-continue", shadowOf(webView).lastLoadedUrl)

        bridge.assistantContextMenuHandler("{}")
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.menuButton).visibility)
    }

    // A recipe import link followed in the assistant reaches the assistant on top, whose onNewIntent loads its page (the
    // screen was not single top: the system stacked a second assistant over the first).
    @Test
    fun aRecipeImportLinkInTheAssistantLoadsInTheSameScreen() {
        val intent = linkIntent("${server.baseUrl}/assistant-recipe-import?url=" + Uri.encode("https://recipes.test/pancakes"))
        val controller = Robolectric.buildActivity(EvromexAssistantWebViewActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = controller.get().requireViewById<EvromexWebView>(R.id.evromexAssistantWebView)

        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, webRequest("${server.baseUrl}/assistant-recipe-import?url=" + Uri.encode("https://recipes.test/waffles")))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The system gives the intent to the screen on top when the manifest makes it single top.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, RuntimeEnvironment.getApplication().packageManager.resolveActivity(next, 0)!!.activityInfo.launchMode)
        controller.newIntent(next)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://recipes.test/waffles", Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("importUrl"))
    }

    // The page calls the menu bridge on the WebView's own bridge thread, not the main one: the menu button still shows.
    @Test
    fun theMenuBridgeCalledOnTheWebViewsBridgeThreadShowsTheMenuButton() {
        val screen = openLink("${server.baseUrl}/assistant-recipe-import?url=" + Uri.encode("https://recipes.test/pancakes"))
        val bridge = shadowOf(screen.requireViewById<EvromexWebView>(R.id.evromexAssistantWebView))
            .getJavascriptInterface("assistantContextMenuHandler") as EvromexAssistantWebViewFragment.ContextMenuBridge

        var failure: Throwable? = null
        thread(name = "JavaBridge") { runCatching { bridge.assistantContextMenuHandler("""{"reportProblem":true}""") }.onFailure { failure = it } }.join()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(failure)
        val button = screen.requireViewById<View>(R.id.menuButton)
        assertEquals(View.VISIBLE, button.visibility)
        assertTrue(button.width > 0)
    }

    // The page asks on its bridge thread for the copied text, given back quoted as a script string, and whether text is copied.
    @Test
    fun thePagesClipboardRequestsAreAnsweredWithTheCopiedText() {
        val screen = openLink("${server.baseUrl}/assistant-recipe-import?url=" + Uri.encode("https://recipes.test/pancakes"))
        val webView = screen.requireViewById<EvromexWebView>(R.id.evromexAssistantWebView)
        val bridge = shadowOf(webView).getJavascriptInterface("evromexAndroid") as EvromexAssistantWebViewFragment.ClipboardBridge
        screen.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("copied", "He said \"hi\""))

        thread(name = "JavaBridge") { bridge.clipboardRequest("1", false) }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("window.evromex._resolveClipboard(1, \"He said \\\"hi\\\"\")", shadowOf(webView).lastEvaluatedJavascript)
        thread(name = "JavaBridge") { bridge.clipboardRequest("2", true) }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("window.evromex._resolveClipboard(2, true)", shadowOf(webView).lastEvaluatedJavascript)
    }

    private fun clickable(node: SemanticsNode): SemanticsNode =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null) node
        else node.children.firstNotNullOf { runCatching { clickable(it) }.getOrNull() }
}
