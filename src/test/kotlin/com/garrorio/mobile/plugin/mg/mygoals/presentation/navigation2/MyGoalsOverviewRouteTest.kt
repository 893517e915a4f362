package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.storeLocalization
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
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
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

// The My goals overview link opens the program overview in the plugin host on what the server stores.
@RunWith(RobolectricTestRunner::class)
class MyGoalsOverviewRouteTest {

    private val server = StandInServer().start()

    private var host: ActivityController<PluginHostActivity>? = null

    @Before
    fun pointTheAppAtTheServer() {
        // The loading shimmer asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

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

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    // The pending layout is run before the tree is read, as in the programs route test.
    private fun texts(activity: PluginHostActivity) =
        roots(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Runs the click of the innermost clickable node that holds [text]. */
    private fun click(activity: PluginHostActivity, text: String) {
        val all = roots(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        val node = all.filter { SemanticsActions.OnClick in it.config }
            .last { clickable -> nodes(clickable).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun open(link: String): PluginHostActivity {
        val route = MyGoalsRouter.resolve(link)!!.route
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", route.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(route))
        val opened = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        host = opened
        return opened.get()
    }

    private fun awaitText(activity: PluginHostActivity, text: String): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var shown = texts(activity)
        while (shown.none { text in it } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            shown = texts(activity)
        }
        return shown
    }

    @Test
    fun theOverviewLinkShowsTheServersProgramWithItsPhaseAndModules() {
        put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active","contentStatus":"started",
            |"modules":[{"id":"m1","title":"Basics of healthy eating","minutesToComplete":12,"status":"not_started",
            |"knowledgeNuggets":[{"id":"n1","title":"Why vegetables","minutesToComplete":4,"status":"not_started","pages":[]},
            |{"id":"n2","title":"Protein","minutesToComplete":8,"status":"not_started","pages":[]}]}]}]},
            |"overallFraction":0.2}""".trimMargin())
        val shown = awaitText(open("com.garrorio.evromex://mg/overview"), "Basics of healthy eating")
        assertTrue(server.requests.toString(), server.requests.contains("GET /mg/de-AT/overview"))
        assertTrue(shown.toString(), "Fit in spring" in shown && "Kick-off week" in shown)
        assertTrue(shown.toString(), "Basics of healthy eating" in shown && "2 topics" in shown.joinToString())
    }

    @Test
    fun continuingACompletablePhaseCompletesItOnTheServerAndShowsTheNextOne() {
        put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active","phases":[
            |{"id":"ph1","title":"Kick-off week","phaseStatus":"active","isCompletable":true},
            |{"id":"ph2","title":"Power weeks","phaseStatus":"inactive"}]}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Continue with next phase")
        click(activity, "Continue with next phase")
        val shown = awaitText(activity, "Power weeks")
        assertTrue(server.requests.toString(), server.requests.contains("POST /mg/de-AT/programs/p1"))
        assertTrue(shown.toString(), "Power weeks" in shown)
        val stored = URL(server.baseUrl + "/mg/de-AT/overview").readText()
        assertTrue(stored, stored.contains(""""id":"ph1","title":"Kick-off week","phaseStatus":"completed""""))
    }

    @Test
    fun theApproachSelectionLinkShowsTheActivePhasesApproaches() {
        put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active","phases":[
            |{"id":"ph1","title":"Kick-off week","phaseStatus":"active","approaches":[
            |{"id":"a1","title":"Calorie deficit","summary":"Smaller portions","approachStatus":"active"},
            |{"id":"a2","title":"Balanced meals","summary":"All food groups","approachStatus":"inactive"}]}]}}""".trimMargin())
        val shown = awaitText(open("com.garrorio.evromex://mg/approach-selection"), "Calorie deficit")
        assertTrue(shown.toString(), "Calorie deficit" in shown && "Smaller portions" in shown)
    }
}
