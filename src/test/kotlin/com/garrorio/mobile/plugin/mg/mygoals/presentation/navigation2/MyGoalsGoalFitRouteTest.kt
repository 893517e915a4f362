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
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.GetEntryStatusUseCase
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

// The My goals goal fit demo route opens in the plugin host on the goal fit the server stores for
// its recipe, once the entry status has published the active program; the card opens to its insight.
@RunWith(RobolectricTestRunner::class)
class MyGoalsGoalFitRouteTest {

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
        put("/mg/de-AT/recipes/r747655/goal-fit", """{"recipeId":"r747655","goalFitScore":"green",
            "goalFitInsights":"Light and rich in protein.","approach":{"tactics":[{"title":"Balanced deficit"}]},
            "fastFacts":[{"criterion":"protein","label":"Protein rich","rating":"green","show_to_user":true}]}""")
        // The entry status publishes the active program, which the goal fit waits for.
        runBlocking { GlobalContext.get().get<GetEntryStatusUseCase>().invoke().collect { } }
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
    fun theGoalFitRouteShowsTheServersGoalFitForTheRecipe() {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsGoalFitDemoRoute.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsGoalFitDemoRoute()))
        val activity = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }.get()

        await { "Balanced deficit" in texts(activity) }
        val shown = texts(activity)
        assertTrue(server.requests.toString(), "GET /mg/de-AT/recipes/r747655/goal-fit" in server.requests)
        assertTrue(shown.toString(), "Goal fit" in shown && "Balanced deficit" in shown && "Great fit" in shown)

        // The collapsed card opens to the insight and the fast facts.
        click(activity, "Balanced deficit")
        await { "Light and rich in protein." in texts(activity) }
        assertTrue(texts(activity).toString(), "Light and rich in protein." in texts(activity) && "Protein rich" in texts(activity))
    }
}
