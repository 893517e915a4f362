package a_plugin

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.webkit.WebView
import standin.StandInServer
import java.time.Duration

// The dev settings action opens the core plugin's dev settings in the plugin host: it shows the
// stored environment and session, and applying another environment stores it and ends the session.
@RunWith(RobolectricTestRunner::class)
class CoreDevSettingsRouteTest {

    private val opened = mutableListOf<ActivityController<out Activity>>()

    private var server: StandInServer? = null

    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server?.stop()
        // The screen sets the app's tracker up again (a tracking test): its session is shut down,
        // so that no emitter of it stays running for later tests.
        TrackerRegistry.trackers.remove("AndroidTracker")?.shutdown()
        TrackerRegistry.defaultTracker = null
    }

    /** The host that DevSettingsAction starts from a screen of the app. */
    private fun openDevSettings(): PluginHostActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        DevSettingsAction(caller, 0).invoke()
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { opened += it }.get()
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun shown(activity: Activity) =
        roots(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity) =
        shown(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun click(activity: Activity, tag: String) {
        val node = shown(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theDevSettingsActionOpensTheSettingsAndAnEnvironmentSwitchEndsTheSession() {
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<TokenStorage>().saveTokens(ShoppingListState("access", "refresh", 4_000_000_000_000L, null, AuthFlowType.CODE_GRANT))
        }
        val host = openDevSettings()

        await { "Log out" in texts(host) }
        val before = texts(host)
        assertTrue(before.toString(), "Prod" in before && "Integration" in before && "Login: CODE_GRANT" in before)

        click(host, "env_button_INT")
        await { shown(host).any { it.config.getOrNull(SemanticsProperties.TestTag) == "env_button_INT" && it.config.getOrNull(SemanticsProperties.Selected) == true } }
        click(host, "dev_settings_apply_environment")
        await { "Code grant" in texts(host) }

        assertEquals("INT", koin.get<EnvironmentStateStore>().state.value.name)
        assertTrue(texts(host).toString(), "Code grant" in texts(host))
        assertTrue(runBlocking { koin.get<TokenStorage>().loadTokens() }.let { it !is Outcome.Success || it.value.accessToken.isEmpty() })
    }

    // Logged out, the code grant opens the core sign-in on the sign-in page of the environment's server.
    @Test
    fun theCodeGrantOpensTheSignInPageOfTheEnvironment() {
        val standIn = StandInServer().start().also { server = it }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(standIn.serverConfig) }
        val host = openDevSettings()
        await { "Code grant" in texts(host) }
        click(host, "dev_settings_code_grant")
        await { webViews(host.window.decorView).any { shadowOf(it).lastLoadedUrl != null } }

        val page = webViews(host.window.decorView).single().let { shadowOf(it).lastLoadedUrl }
        assertTrue(page, page.startsWith(standIn.baseUrl + "/login?state="))
    }
}
