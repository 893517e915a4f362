package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import a_plugin.Localization
import a_plugin.LocalizationService
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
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
import java.time.Instant
import java.time.LocalDate

// The My goals daily guidance demo route opens in the plugin host on the steps the server stores
// for the active program, and a step confirmed as done is completed on the server.
@RunWith(RobolectricTestRunner::class)
class MyGoalsDailyGuidanceRouteTest {

    private val server = StandInServer().start()
    private var host: ActivityController<PluginHostActivity>? = null

    private fun put(path: String, json: String) {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode == 200)
    }

    @Before
    fun pointTheAppAtTheServer() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        loadKoinModules(module {
            single<LocalizationService> {
                object : LocalizationService {
                    override fun localization() = MutableStateFlow<Localization?>(Localization("AT", "de-AT"))
                }
            }
        })
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        put("/mg/de-AT/entry-status", """{"isMygoalsUser":true,"isProgramActive":true,"isProgramContentCompleted":false,
            "isPhaseCompletable":false,"overallProgressFraction":0.2,"activeProgram":{"id":"p1"}}""")
        val now = Instant.now()
        put("/mg/de-AT/daily-guidance/steps", """[{"id":"s1","contentType":"to_mark_done","date":"${LocalDate.now()}",
            "dependsOn":{"stepIds":[]},"triggerStepsRefresh":false,"userStatus":"open","feedbackResponse":null,
            "validFromLocalTime":"${now.minusSeconds(3600)}","validUntilLocalTime":"${now.plusSeconds(3600)}",
            "content":{"iconId":"water_glass","text":"Drink 2 litres of water"}}]""")
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity's window and the windows it opened (sheets, dialogs). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(activity: PluginHostActivity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return (listOf(activity.window.decorView) + views).distinct()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun allNodes(activity: PluginHostActivity) =
        windows(activity).flatMap { roots(it) }.flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: PluginHostActivity) =
        allNodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Runs the click of the innermost clickable node that holds [text]. */
    private fun click(activity: PluginHostActivity, text: String) {
        val node = allNodes(activity).filter { SemanticsActions.OnClick in it.config }
            .last { clickable -> nodes(clickable).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun theDailyGuidanceRouteShowsTheServersStepsAndCompletesOne() {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsDailyGuidanceDemoRoute.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsDailyGuidanceDemoRoute))
        val activity = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }.get()

        await { "Drink 2 litres of water" in texts(activity) }
        val shown = texts(activity)
        assertTrue(server.requests.toString(), "GET /mg/de-AT/daily-guidance/steps" in server.requests)
        assertTrue(shown.toString(), "Your next steps" in shown && "Drink 2 litres of water" in shown)

        // The step opens its confirmation sheet; Done completes it on the server.
        click(activity, "Drink 2 litres of water")
        await { "Done" in texts(activity) }
        click(activity, "Done")
        await { "PUT /mg/de-AT/daily-guidance/steps/s1/status" in server.requests }
        val steps = URL(server.baseUrl + "/mg/de-AT/daily-guidance/steps").readText()
        assertTrue(steps, "\"userStatus\":\"done\"" in steps)
    }
}
