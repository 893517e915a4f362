package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import a_plugin.Localization
import a_plugin.LocalizationService
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

// The My goals programs deep link opens the plugin host on the programs screen, which shows the
// programs the server stores.
@RunWith(RobolectricTestRunner::class)
class MyGoalsProgramsRouteTest {

    private val server = StandInServer().start()

    @Before
    fun pointTheAppAtTheServer() {
        // The loading shimmer asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // The localization sync is not started here: the test gives the app a country.
        loadKoinModules(module {
            single<LocalizationService> {
                object : LocalizationService {
                    override fun localization() = MutableStateFlow<Localization?>(Localization("AT", "de-AT"))
                }
            }
        })
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        put("/mg/de-AT/programs", """[{"id":"p1","title":"Move","summary":"Walk daily","contentStatus":"started","programStatus":"active"},{"id":"p2","title":"Sleep","summary":"Rest well","contentStatus":"not_started","programStatus":"inactive"}]""")
        put("/mg/de-AT/programs/p2", """{"id":"p2","title":"Sleep","summary":"Rest well","contentStatus":"not_started","programStatus":"inactive"}""")
    }

    private var host: ActivityController<PluginHostActivity>? = null

    // The screen is closed, with its last frames run, so that no frame of it stays pending for later tests.
    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private fun put(path: String, json: String) {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode == 200)
    }

    /** The host intent the app builds for a My goals link (as the For You screen does). */
    private fun startLink(url: String): PluginHostActivity {
        val resolution = MyGoalsRouter.resolve(url)!!
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", resolution.route.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(resolution.route))
            .putExtra("mg_hint", resolution.presentation.name)
        val opened = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        host = opened
        return opened.get()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    // As Compose's own test rule does, the pending layout is run before the tree is read: under
    // Robolectric an invalidated view is not drawn, so a node added below a fixed-size parent (the
    // loaded list replacing the loading one) would otherwise stay unmeasured.
    private fun shownNodes(activity: PluginHostActivity) = run {
        roots(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(activity: PluginHostActivity) =
        shownNodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun awaitText(activity: PluginHostActivity, text: String): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var shown = texts(activity)
        while (text !in shown && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            shown = texts(activity)
        }
        return shown
    }

    @Test
    fun theProgramsLinkOpensTheProgramsScreenOnTheServersPrograms() {
        val activity = startLink("com.garrorio.evromex://mg/programs")
        val shown = awaitText(activity, "Select a program")
        assertTrue(shown.toString(), "Select a program" in shown)
        // The screen's view model asks the environment's server for the programs and previews.
        val deadline = System.currentTimeMillis() + 10_000
        while (server.requests.none { it.startsWith("GET /mg/de-AT/programs") } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(server.requests.toString(), server.requests.contains("GET /mg/de-AT/programs"))
        assertTrue(server.requests.toString(), server.requests.contains("GET /mg/de-AT/program-previews"))
        // The server's programs are shown as cards.
        val cards = awaitText(activity, "Sleep")
        assertTrue(cards.toString(), "Move" in cards && "Walk daily" in cards && "Sleep" in cards)
    }

    @Test
    fun theProgramDetailsLinkOpensThatProgramsDetails() {
        val activity = startLink("com.garrorio.evromex://mg/programs/p2")
        val shown = awaitText(activity, "Rest well")
        assertTrue(shown.toString(), "Sleep" in shown && "Rest well" in shown)
        assertTrue(shown.toString(), "Select a program" !in shown)
        assertTrue(server.requests.toString(), server.requests.contains("GET /mg/de-AT/programs/p2"))
    }
}
